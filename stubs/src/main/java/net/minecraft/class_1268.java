// Stand-in for Minecraft's hands (intermediary class_1268).
package net.minecraft;

public enum class_1268 {
    /** Main hand, off hand. */
    field_5808, field_5810
}
