// Stand-in for Minecraft's particle types: the registry names them.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
