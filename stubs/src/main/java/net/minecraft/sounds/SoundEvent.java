// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
