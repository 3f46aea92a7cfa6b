// Stand-in for Minecraft's list of blocks (intermediary class_2246): the ones the host knows.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248());
    public static final class_2248 field_31037 = register("light", light());

    static {
        for (String name : new String[] {"stone", "glass", "oak_leaves", "water", "dirt"}) register(name, new class_2248());
        register("sand", new class_2346());
        register("gravel", new class_2346());
    }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block);
    }

    /** The light block: property "level", 0 to 15, 15 by default. */
    private static class_2248 light() {
        class_2758 level = new class_2758("level", 0, 15);
        class_2248 light = new class_2248(level);
        light.method_9590(light.method_9564().method_11657(level, 15));
        return light;
    }

    /** For the host: the block named so, e.g. "stone"; an unknown name is a bad argument. */
    public static class_2248 byName(String name) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(name));
        if (block == null) throw new IllegalArgumentException("unknown block " + name);
        return block;
    }
}
