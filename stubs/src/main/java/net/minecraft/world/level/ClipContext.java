// Stand-in for Minecraft's ray clip settings: from, to, and which shapes stop the ray.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    /** Blocks are clipped against their outline shape. */
    public enum Block {
        OUTLINE
    }

    /** Fluids don't stop the ray. */
    public enum Fluid {
        NONE
    }
}
