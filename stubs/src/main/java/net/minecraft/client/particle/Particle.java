// Stand-in for Minecraft's particles: a point that drifts and falls until its age reaches its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    /** Set by the mod, which turns it off; nothing collides here. */
    protected boolean f_107219_ = true;
    protected float f_107230_ = 1.0F;
    boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    public void m_5989_() {
        if (++this.f_107224_ >= this.f_107225_) {
            this.removed = true;
            return;
        }
        this.f_107216_ -= 0.04 * this.f_107226_;
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
    }

    /** The block and sky light where it is. */
    protected int m_6355_(float partialTick) {
        BlockPos at = BlockPos.m_274561_(f_107212_, f_107213_, f_107214_);
        return LightTexture.m_109885_(f_107208_.m_45517_(LightLayer.BLOCK, at), f_107208_.m_45517_(LightLayer.SKY, at));
    }

    public abstract ParticleRenderType m_7556_();
}
