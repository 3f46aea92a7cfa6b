// Stand-in for Minecraft's tooltip context (intermediary class_1836).
package net.minecraft;

public enum class_1836 {
    field_8934
}
