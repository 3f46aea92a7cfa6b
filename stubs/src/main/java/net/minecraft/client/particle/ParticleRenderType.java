// Stand-in for Minecraft's particle render types: the sheet a particle is drawn with.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("translucent");
}
