// Stand-in for Minecraft's fluid tags.
package net.minecraft.tags;

import net.minecraft.world.level.material.FluidState;

public class FluidTags {
    public static final TagKey<FluidState> f_13131_ = new TagKey<>();

    static {
        // Members are added by hand here, not loaded from data packs.
        f_13131_.add(FluidState.WATER);
    }
}
