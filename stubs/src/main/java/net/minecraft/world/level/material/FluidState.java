// Stand-in for Minecraft's fluid states: none, or a source of water.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();

    public boolean m_76178_() {
        return this == EMPTY;
    }

    public boolean m_76170_() {
        return this == WATER;
    }

    public boolean m_205070_(TagKey<FluidState> tag) {
        return tag.contains(this);
    }

    /** A source fills eight ninths of its block. */
    public float m_76155_(BlockGetter level, BlockPos pos) {
        return m_76178_() ? 0.0f : 8.0f / 9.0f;
    }
}
