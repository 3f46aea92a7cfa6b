// Stand-in for Minecraft's particle engine: makes particles through their type's provider, ticks and lists them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
    private final Map<ParticleType<?>, List<Particle>> live = new LinkedHashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Null when the type has no provider or its provider makes none. */
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        Particle p = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, vx, vy, vz);
        // Here the particle is listed at once and with no cap, while Minecraft holds new particles
        // until its next tick and keeps at most 16384 per render type.
        if (p != null) live.computeIfAbsent(options.getType(), t -> new ArrayList<>()).add(p);
        return p;
    }

    public void tick() {
        live.values().forEach(ps -> {
            ps.forEach(Particle::m_5989_);
            ps.removeIf(p -> p.removed);
        });
        live.values().removeIf(List::isEmpty);
    }

    public void print() {
        if (live.isEmpty()) Main.say("no particles");
        live.forEach((type, ps) -> {
            var alpha = ps.stream().mapToDouble(p -> p.f_107230_).summaryStatistics();
            Main.say("%s %d alpha %.2f..%.2f", ForgeRegistries.PARTICLE_TYPES.getKey(type), ps.size(), alpha.getMin(), alpha.getMax());
        });
    }
}
