// Stand-in for Minecraft's directions (intermediary class_2350).
package net.minecraft;

public enum class_2350 {
    /** Down, up, north, south, west, east. */
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    final int x, y, z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
