// Stand-in for Minecraft's levels: block states (air by default), time, sky darkening, light and sounds.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    public long time;
    /** How much the sky's light is darkened: 0 by day, 11 by night. */
    public int skyDarken;

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** Sets a block, as the host's commands do. */
    public void set(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
    }

    /** Sets a block for the mod; the game shows the change. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) return false;
        set(pos, state);
        Main.say("block %s -> %s", pos, state);
        return true;
    }

    /** Only the world's height is loaded: y from -64 to 319. */
    public boolean m_46805_(BlockPos pos) {
        return pos.m_123342_() >= -64 && pos.m_123342_() < 320;
    }

    public long m_46467_() {
        return time;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public int m_7445_() {
        return skyDarken;
    }

    /**
     * Sky light is 15 under open sky (glass, leaves and light blocks let it through) and 0 under a
     * block; block light falls by one a block from each light block.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
                BlockPos p = e.getKey();
                if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                        && e.getValue().getBlock().layer.equals("solid") && e.getValue().getBlock().solid) {
                    return 0;
                }
            }
            return 15;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (!e.getValue().m_60713_(Blocks.f_152480_)) continue;
            BlockPos p = e.getKey();
            int distance = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                    + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().m_61143_(LightBlock.f_153657_) - distance);
        }
        return light;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        Main.say("sound %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound.name(), x, y, z, volume, pitch);
    }
}
