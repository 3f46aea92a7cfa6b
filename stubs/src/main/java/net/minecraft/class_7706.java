// Stand-in for Minecraft's creative tabs (intermediary class_7706): their keys.
package net.minecraft;

public class class_7706 {
    /** The Tools tab. */
    public static final class_2960 field_41060 = new class_2960("minecraft", "tools");
}
