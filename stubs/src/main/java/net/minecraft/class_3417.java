// Stand-in for Minecraft's list of sounds (intermediary class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14962 = new class_3414(new class_2960("minecraft", "block.lever.click"));
}
