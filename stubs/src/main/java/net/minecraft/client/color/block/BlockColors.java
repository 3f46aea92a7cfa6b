// Stand-in for Minecraft's block colors: the tint of leaves (foliage) and water, white otherwise.
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public int m_92577_(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) {
        if (BlockTags.f_13035_.contains(state.getBlock())) return 0x48B518;
        return state.m_60819_().m_76178_() ? -1 : 0x3F76E4;
    }
}
