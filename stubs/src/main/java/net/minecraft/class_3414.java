// Stand-in for Minecraft's sound events (intermediary class_3414): a sound's id.
package net.minecraft;

public record class_3414(class_2960 id) {
}
