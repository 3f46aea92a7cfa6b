// Stand-in for Minecraft's sound list: the click the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12088_ = new SoundEvent("ui.button.click");
}
