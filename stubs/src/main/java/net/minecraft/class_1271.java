// Stand-in for Minecraft's result of using an item (intermediary class_1271).
package net.minecraft;

/** Whether the use was taken, and the stack the hand holds afterwards. */
public record class_1271<T>(boolean accepted, T value) {
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(true, value);
    }
}
