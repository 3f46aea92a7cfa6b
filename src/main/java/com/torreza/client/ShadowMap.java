package com.torreza.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shadow map seen from the lens, traced on the CPU into a dynamic texture.
 *
 * Each pixel packs: top byte the distance to the first foliage hit (0xFF when
 * none), next byte the fraction of light passing through foliage, and the low
 * 16 bits the distance to the first opaque hit (bytes swapped), all relative
 * to the trace range.
 */
final class ShadowMap {
    private static final double WIDEN = 1.04;
    private static final Vec3 UP = new Vec3(0, 1, 0);
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    private static final int PATCH = 2;
    private static final double LAYER_PASS = 0.6;
    private static final double FOLIAGE_FLOOR = 0.45;

    private DynamicTexture texture;
    int size;
    Vec3 origin, dir, u, v;
    double angle, range;
    long capturedTick = Long.MIN_VALUE;

    static long lastCaptureNanos;

    int glId() {
        return texture.m_117963_();
    }

    boolean moved(Vec3 lens, Vec3 aim) {
        return origin == null
                || origin.m_82557_(lens) > 1.0e-6
                || dir.m_82526_(aim) < 0.9999995; // ~0.06 degrees
    }

    void capture(ClientLevel world, Vec3 lens, Vec3 aim, double tanSpot, double maxRange,
                 int mapSize, long tick) {
        long started = System.nanoTime();
        // The texture is rebuilt only when the map size changes, and the old one is closed first.
        if (texture == null || size != mapSize) {
            if (texture != null) texture.close();
            texture = new DynamicTexture(mapSize, mapSize, false);
            size = mapSize;
        }

        Vec3 side = aim.m_82537_(UP);
        // A nearly vertical aim leaves no usable side vector, so a fixed axis keeps the u/v basis
        // defined.
        if (side.m_82556_() < 1.0e-6) side = new Vec3(1, 0, 0);
        Vec3 su = side.m_82541_();
        Vec3 sv = su.m_82537_(aim).m_82541_();
        // The half-angle is widened by 4% so the edge of the spot still falls inside the map.
        double a = Math.atan(tanSpot) * WIDEN;

        NativeImage image = texture.m_117991_();
        // Returning here leaves origin unset or stale, so moved() keeps asking for a capture.
        if (image == null) return;
        for (int j = 0; j < size; j++) {
            // Pixel centres are spread evenly in angle across [-a, a] and then turned into plane
            // offsets by the tangent. With size 4, row 0 sits at -0.75a.
            double q = Math.tan(((j + 0.5) / size * 2 - 1) * a);
            for (int i = 0; i < size; i++) {
                double s = Math.tan(((i + 0.5) / size * 2 - 1) * a);
                Vec3 d = aim.m_82549_(su.m_82490_(s)).m_82549_(sv.m_82490_(q)).m_82541_();
                Ray ray = trace(world, lens, lens.m_82549_(d.m_82490_(maxRange)), maxRange);
                // distances are stored as fractions of the trace range
                int encoded = (int) Math.round(Math.min(ray.opaque / maxRange, 1.0) * 65535.0);
                int through = (int) Math.round(ray.transmit * 255.0);
                // Capped at 0xFE so that 0xFF always means the ray met no cutout layer.
                int leaves = ray.firstLeaves < 0.0 ? 0xFF
                        : Math.min(0xFE, (int) Math.round(ray.firstLeaves / maxRange * 255.0));
                // Shifting a leaves value of 128 or more into the top byte makes the int negative.
                // Only the bit pattern matters.
                image.m_84988_(i, j, (leaves << 24) | (through << 16)
                        | ((encoded & 0xFF) << 8) | (encoded >>> 8));
            }
        }
        // Uploads once, after every pixel has been written.
        texture.m_117985_();

        // The lens state is recorded only after a complete trace, and moved() compares against it.
        origin = lens;
        dir = aim;
        u = su;
        v = sv;
        angle = a;
        range = maxRange;
        capturedTick = tick;
        lastCaptureNanos = System.nanoTime() - started;
    }

    private static final class Ray {
        double opaque;
        /** Distance at which the ray first meets a cutout layer; -1 when none. */
        double firstLeaves = -1.0;
        /** Fraction still getting through: each cutout layer passes at least
         *  LAYER_PASS, with FOLIAGE_FLOOR as the lower bound per ray. */
        double transmit = 1.0;
    }

    private static Ray trace(ClientLevel world, Vec3 from, Vec3 to, double maxRange) {
        Ray ray = new Ray();
        // Returning null lets the walk continue through the block, and a distance stops it there.
        Double hit = BlockGetter.m_151361_(from, to, world, (view, pos) -> {
            BlockState state = view.m_8055_(pos);
            if (state.m_60795_() || state.m_60812_(view, pos).m_83281_()) return null;
            // Foliage dims the ray like a full cutout cube, whatever its shape, and never blocks it.
            boolean foliage = isFoliage(state);
            RenderType layer = ItemBlockRenderTypes.m_109282_(state);
            if (layer == RenderType.m_110466_()) return null;

            VoxelShape shape = state.m_60808_(view, pos);
            BlockHitResult result = shape.m_83220_(from, to, pos);
            if (result == null) return null;
            double dist = result.m_82450_().m_82554_(from);
            // Only foliage and full cutout cubes dim the ray. Any other cutout shape counts as an
            // opaque hit.
            if (foliage || (layer == RenderType.m_110463_() || layer == RenderType.m_110457_())
                    && Block.m_49916_(shape)) {
                // foliage or full cutout cube: dims the ray by the sprite's clear share at the entry
                // point
                ray.transmit *= LAYER_PASS + (1.0 - LAYER_PASS)
                        * clearShareAt(state, pos, result);
                // Only the nearest cutout layer's distance is kept.
                if (ray.firstLeaves < 0.0) ray.firstLeaves = dist;
                return null;
            }
            return dist;
        }, ctx -> maxRange);
        ray.opaque = hit == null ? maxRange : hit;
        // Two fully solid layers give 0.6 × 0.6 = 0.36, which is raised to 0.45. Rays with no
        // cutout layer stay at 1.0.
        if (ray.firstLeaves >= 0.0) ray.transmit = Math.max(ray.transmit, FOLIAGE_FLOOR);
        return ray;
    }

    static boolean isFoliage(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_)
                || state.m_60713_(Blocks.f_152541_) || state.m_60713_(Blocks.f_152542_)
                || state.m_60713_(Blocks.f_152545_) || state.m_60713_(Blocks.f_152546_)
                || state.m_60713_(Blocks.f_50571_)
                || state.m_60713_(Blocks.f_50685_) || state.m_60713_(Blocks.f_220833_)
                || state.m_60713_(Blocks.f_152543_);
    }

    /**
     * Share of transparent sprite pixels in a small patch around the ray's
     * entry point on the hit face, using the model variant for this position.
     */
    private static double clearShareAt(BlockState state, BlockPos pos, BlockHitResult hit) {
        try {
            Direction face = hit.m_82434_();
            BakedModel model = Minecraft.m_91087_().m_91289_().m_110910_(state);
            // Seeding from the position picks the same model variant that this block renders with.
            RANDOM.m_188584_(state.m_60726_(pos));
            List<BakedQuad> quads = model.m_213637_(state, face, RANDOM);
            // A face with no quads counts as fully clear.
            if (quads.isEmpty()) return 1.0;
            SpriteContents contents = quads.get(0).m_173410_().m_245424_();

            // map the hit point on the face to sprite uv
            double x = hit.m_82450_().f_82479_ - pos.m_123341_();
            double y = hit.m_82450_().f_82480_ - pos.m_123342_();
            double z = hit.m_82450_().f_82481_ - pos.m_123343_();
            double u, v;
            switch (face) {
                case UP -> { u = x; v = z; }
                case NORTH -> { u = 1 - x; v = 1 - y; }
                case SOUTH -> { u = x; v = 1 - y; }
                case WEST -> { u = z; v = 1 - y; }
                case EAST -> { u = 1 - z; v = 1 - y; }
                default -> { u = x; v = 1 - z; }
            }
            int w = contents.m_246492_(), h = contents.m_245330_();
            // u of 0.5 on a 16-pixel sprite gives cell 8. A u of exactly 1 gives w, which floorMod
            // wraps.
            int cx = (int) (u * w), cy = (int) (v * h); // cell under the hit
            int clear = 0, total = 0;
            for (int dy = -PATCH; dy <= PATCH; dy++) {
                for (int dx = -PATCH; dx <= PATCH; dx++) {
                    // The 5×5 patch wraps at the sprite edges, so total is always 25.
                    if (contents.m_245970_(0, Math.floorMod(cx + dx, w), Math.floorMod(cy + dy, h))) {
                        clear++;
                    }
                    total++;
                }
            }
            return (double) clear / total;
        } catch (RuntimeException e) {
            return 0.0; // fall back to the densest shadow
        }
    }

    void close() {
        if (texture != null) texture.close();
    }
}
