package com.torreza.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Client-side light blocks placed into air or source water, remembering what
 * they replaced so it can be put back.
 */
final class GhostLights {
    /** Block update flags: notify clients and skip neighbour shape updates. */
    private static final int FLAGS = 18;

    private static final Map<BlockPos, BlockState> PLACED = new HashMap<>();
    private static ClientLevel placedIn;

    private GhostLights() {}

    /** Make exactly the wanted positions carry our light at their level. */
    static void update(ClientLevel world, Map<BlockPos, Integer> wanted) {
        // On a world change, records are dropped without restoring, since the old world's blocks
        // are gone.
        if (world != placedIn) {
            PLACED.clear();
            placedIn = world;
        }

        // Restore positions that are no longer wanted.
        Iterator<Map.Entry<BlockPos, BlockState>> it = PLACED.entrySet().iterator();
        // Stale positions are restored before new ones are placed.
        while (it.hasNext()) {
            Map.Entry<BlockPos, BlockState> e = it.next();
            if (!wanted.containsKey(e.getKey())) {
                restore(world, e.getKey(), e.getValue());
                it.remove();
            }
        }

        // Every wanted position is visited on each call, so level changes are refreshed.
        wanted.forEach((pos, level) -> place(world, pos, level));
    }

    /** Take everything back, e.g. when leaving the world. */
    static void clear(ClientLevel world) {
        // Only the world we placed in is restored, but the records are always dropped.
        if (world == placedIn) PLACED.forEach((pos, previous) -> restore(world, pos, previous));
        PLACED.clear();
    }

    private static void place(ClientLevel world, BlockPos pos, int level) {
        // Positions where m_46805_ is false are skipped and not recorded, so they get no light
        // this call.
        if (!world.m_46805_(pos)) return;

        BlockState current = world.m_8055_(pos);
        if (PLACED.containsKey(pos)) {
            // Only refresh the level if our light is still there.
            if (current.m_60713_(Blocks.f_152480_)) {
                if (current.m_61143_(LightBlock.f_153657_) != level) {
                    world.m_7731_(pos, current.m_61124_(LightBlock.f_153657_, level), FLAGS);
                }
                return;
            }
            // Something replaced our light, so the old record is dropped and the current block is
            // treated as fresh.
            PLACED.remove(pos);
        }

        BlockState light = Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, level);
        if (current.m_60795_()) {
            // The replaced state is recorded before placing, so restore can put it back. Blocks
            // that are neither air nor source water are left alone and not recorded.
            PLACED.put(pos.m_7949_(), current);
            world.m_7731_(pos, light, FLAGS);
        } else if (current.m_60713_(Blocks.f_49990_) && current.m_60819_().m_76170_()) {
            // A waterlogged light in place of source water.
            PLACED.put(pos.m_7949_(), current);
            world.m_7731_(pos, light.m_61124_(BlockStateProperties.f_61362_, true), FLAGS);
        }
    }

    private static void restore(ClientLevel world, BlockPos pos, BlockState previous) {
        // Only a light block still standing is replaced, so a block changed since placement is not
        // overwritten.
        if (world.m_46805_(pos) && world.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
            world.m_7731_(pos, previous, FLAGS);
        }
    }
}
