/*
 * Renders one drifting, twinkling mote. The constructor picks its size, lifetime, drift and
 * twinkle from f_107223_; each tick scales two drift components and recomputes alpha from a fade
 * envelope, a per-mote pulse and BeamRenderer.dustLight at its position. Factory makes one per
 * spawn request and ignores the given velocity.
 */
package com.torreza.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

public class DustParticle extends TextureSheetParticle {
    private static final float MAX_ALPHA = 0.45F;
    private final float twinkleSpeed;
    private final float twinklePhase;

    protected DustParticle(ClientLevel world, double x, double y, double z, SpriteSet sprites) {
        super(world, x, y, z);

        this.m_108335_(sprites);

        this.f_107663_ = 0.012F + this.f_107223_.m_188501_() * 0.014F;
        // f_107225_ is the divisor of the life ratio in the tick, so this value sets how long
        // fade-in, hold and fade-out take.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(80);
        this.f_107226_ = 0;
        this.f_107219_ = false;

        // A gentle random drift so the motes don't stream in straight lines.
        this.f_107215_ = (this.f_107223_.m_188500_() - 0.5) * 0.004;
        this.f_107216_ = (this.f_107223_.m_188500_() - 0.5) * 0.003;
        this.f_107217_ = (this.f_107223_.m_188500_() - 0.5) * 0.004;

        // Each mote twinkles at its own speed and phase.
        this.twinkleSpeed = 0.15F + this.f_107223_.m_188501_() * 0.25F;
        this.twinklePhase = this.f_107223_.m_188501_() * (float) (Math.PI * 2);

        // Alpha starts at zero so nothing shows before the first tick computes it.
        this.f_107230_ = 0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // These two components grow by 2% per tick, about 2.7 times after 50 ticks, while
        // f_107216_ is left as it is.
        this.f_107215_ *= 1.02;
        this.f_107217_ *= 1.02;

        // Fade in, hold, fade out.
        float life = (float) this.f_107224_ / this.f_107225_;
        // At life 0.1 the fade is min(0.6, 3.6) = 0.6; at 0.5 it caps at 1; at 0.9 it is min(5.4,
        // 0.4) = 0.4, so fading in takes the first sixth of life and fading out the last quarter.
        float fade = Math.min(1.0f, Math.min(life * 6.0f, (1.0f - life) * 4.0f));
        // A slow pulse so each mote glints as it floats.
        float twinkle = 0.65f + 0.35f * Mth.m_14031_(this.f_107224_ * this.twinkleSpeed + this.twinklePhase);
        // With full fade, alpha cannot rise above MAX_ALPHA times the pulse and the
        // BeamRenderer.dustLight result at the mote's current coordinates.
        this.f_107230_ = MAX_ALPHA * fade * twinkle
                * BeamRenderer.dustLight(this.f_107212_, this.f_107213_, this.f_107214_);
    }

    @Override
    protected int m_6355_(float tickDelta) {
        // Returns the same packed value every frame, whatever tickDelta or position.
        return LightTexture.m_109885_(15, 15);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {this.sprites = sprites;}

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            // The velocity arguments are dropped; drift comes only from the constructor.
            return new DustParticle(world, x, y, z, this.sprites);
        }
    }
}
