// Stand-in for Minecraft's sound categories (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    field_15248
}
