// Stand-in for Minecraft's six block face directions.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() {
        return x;
    }

    public int m_122430_() {
        return y;
    }

    public int m_122431_() {
        return z;
    }

    /** The direction along one axis, by the sign of a step. */
    public static Direction along(int axis, double step) {
        return values()[axis == 0 ? (step > 0 ? 5 : 4) : axis == 1 ? (step > 0 ? 1 : 0) : (step > 0 ? 3 : 2)];
    }
}
