package com.torreza.client;

import com.torreza.FlashlightMod;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Draws the flashlight's spot pattern onto the blocks inside each lit
 * player's cone, and shares the beams with entity lighting, dust particles
 * and ghost lights.
 */
public final class BeamRenderer {
    private static final ResourceLocation COOKIE = FlashlightMod.id("textures/misc/beam_cookie.png");

    private static final double RANGE = 64.0;
    private static final double FADE_START = 22.0;
    // tangent of the spot half-angle, refreshed from the config
    private static double tanSpot = Math.tan(Math.toRadians(30.0));
    private static final double LENS_RADIUS = 0.035;
    private static final int EDGE_RAYS = 24;
    private static final double AIM_FOLLOW_RATE = 9.0;
    private static final double MAX_RENDER_DIST_SQ = 160.0 * 160.0;
    // spatial quad subdivision so the cookie lands on big faces with enough detail
    private static final int SAMPLES_ACROSS = 32;
    private static final int MAX_SUBDIV = 24;
    // brightness knobs passed to the shader
    private static final float GAIN = 1.7f;
    private static final float GLOW = 0.0f;
    private static final double CONTRAST = 2.0;
    // other players' shadow maps are re-captured every few ticks, our own every tick
    private static final int OTHER_SHADOW_INTERVAL = 3;
    // near cover: the stretch of cone in front of the lens that is always scanned
    private static final double NEAR_COVER = 16.0;
    private static final double NEAR_COVER_WIDTH = 28.0;
    private static final int DUST_PER_TICK = 2;
    private static final double DUST_REACH = 9.0;
    // logs how long shadow map captures take
    private static final boolean DEBUG_TIMING = Boolean.getBoolean("flashlight.debugTiming");
    // share of the distance to the hit below which the falloff stops brightening
    private static final double NEAR_FLOOR = 0.80;
    // soft rim of the pattern
    private static final double EDGE_SOFTEN = 0.5;
    private static final double EDGE_SOFTEN_START = 0.55;
    // ---- ghost lights placed where the beams land while a shader pack is in use
    private static final double LIGHT_RANGE = 48.0;
    private static final double SHADER_LIGHT_BASE = 4.0;
    private static final int SHADER_LIGHT_MIN = 5;
    private static final int SHADER_LIGHT_MAX = 9;
    // budget for the subdivided spot quads of one beam
    private static final int QUAD_BUDGET = 14_000;
    // emitted light color — warm white
    private static final float CR = 1.0f;
    private static final float CG = 0.975f;
    private static final float CB = 0.94f;
    /**
     * Cached, because values() copies the array on every call.
     */
    private static final Direction[] DIRECTIONS = Direction.values();
    /**
     * Reseeded before every model query in projectOnto.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    private static final int STRIDE = 9;
    private static final Map<UUID, Vec3> AIM = new HashMap<>();
    private static final Map<UUID, ShadowMap> SHADOW_MAPS = new HashMap<>();
    private static long lastFrameNanos;
    /**
     * Reused for every beam and cleared before each one.
     */
    private static final FloatArrayList SPOT = new FloatArrayList();

    /**
     * While null, the spot pattern is not drawn.
     */
    static ShaderInstance shader;

    private BeamRenderer() {
    }

    private record Candidate(BlockState state, BlockPos pos, Vec3 offset, BakedQuad quad) {
    }

    /** The beam owner's shadow map, re-captured when due; null when shadows are off. */
    @Nullable
    private static ShadowMap shadowMapFor(ClientLevel world, Beam b, boolean yours) {
        // A size of 0 turns shadows off.
        int size = FlashlightConfig.get().shadowMapSize();
        if (size == 0) {
            return null;
        }
        ShadowMap map = SHADOW_MAPS.computeIfAbsent(b.owner.m_20148_(), id -> new ShadowMap());
        long tick = world.m_46467_();
        // A capture is due on first use, after a size change, when world time went backwards, or
        // once the interval passed: every tick for the local beam, every OTHER_SHADOW_INTERVAL
        // ticks for others.
        boolean due = map.origin == null || map.size != size || tick < map.capturedTick
                || tick - map.capturedTick >= (yours ? 1 : OTHER_SHADOW_INTERVAL);
        // The local beam is also re-captured within the same tick when its target or direction
        // moved, so its shadows never lag the aim.
        if (due || yours && map.moved(b.shadowTarget, b.dir)) {
            map.capture(world, b.shadowTarget, b.dir, tanSpot, RANGE, size, tick);
            if (DEBUG_TIMING && yours) {
                FlashlightModClient.LOGGER.info("shadow map {}x{} took {} ms",
                        size, size, ShadowMap.lastCaptureNanos / 1e6);
            }
        }
        return map;
    }

    private static final class Beam {
        Player owner;
        Vec3 origin;
        Vec3 dir;
        Vec3 u;
        Vec3 v;
        /** Where the shadow map is captured from: the lens if it is in open space, else the eye. */
        Vec3 shadowTarget;
        Vec3 hit;
        boolean hitBlock;
        /** Distance below which the falloff no longer brightens. */
        double nearest;
    }

    /**
     * Draws the spot of every lit player in range and trims the aim and
     * shadow map caches to the players that are still lit.
     */
    public static void render(ClientLevel world, Camera camera, float tickDelta, PoseStack matrices) {
        Minecraft mc = Minecraft.m_91087_();
        if (world == null || camera == null) {
            return;
        }
        Vec3 cam = camera.m_90583_();
        Matrix4f matrix = matrices.m_85850_().m_252922_();
        tanSpot = FlashlightConfig.get().tanBeam();
        double seconds = (world.m_46467_() + tickDelta) / 20.0;
        long now = Util.m_137569_();
        // The first frame gets dt 0, and long pauses are capped at 0.25 s, so the aim never jumps
        // after a stall.
        double dt = lastFrameNanos == 0 ? 0.0 : Mth.m_14008_((now - lastFrameNanos) / 1_000_000_000.0, 0.0, 0.25);
        lastFrameNanos = now;
        Set<UUID> lit = new HashSet<>();
        boolean drawPattern = shader != null && !ShaderPacks.inUse();
        for (AbstractClientPlayer player : world.m_6907_()) {
            if (player.m_5833_() || !FlashlightModClient.isLit(player)) {
                continue;
            }
            // 160 blocks, compared squared.
            if (player.m_20182_().m_82557_(cam) > MAX_RENDER_DIST_SQ) {
                continue;
            }
            // Lit is recorded before the shader pack check, so AIM stays filled for tickLights and
            // prepareLights.
            lit.add(player.m_20148_());
            Vec3 aim = smoothAim(player, player.m_20252_(tickDelta), dt);
            // the pattern is only drawn without a shader pack
            if (!drawPattern) {
                continue;
            }
            float flicker = Flicker.brightness(player.m_20148_(), seconds);
            if (flicker < 0.01f) {
                continue;
            }
            Beam beam = buildBeam(mc, world, player, aim, tickDelta);
            if (beam == null) {
                continue;
            }
            SPOT.clear();
            projectOnto(mc, world, beam, cam);
            if (SPOT.isEmpty()) {
                continue;
            }
            drawSpot(beam, cam, matrix, shadowMapFor(world, beam, player == mc.m_91288_()), flicker);
        }
        // Players left out this frame lose their smoothed aim and shadow map, so their aim snaps
        // when they return.
        AIM.keySet().retainAll(lit);
        SHADOW_MAPS.entrySet().removeIf(e -> {
            if (lit.contains(e.getKey())) {
                return false;
            }
            // The map is closed before its entry is dropped.
            e.getValue().close();
            return true;
        });
    }

    /** A lit player's beam in world coordinates, used for entity light and dust. */
    private record LightBeam(Entity owner, Vec3 origin, Vec3 dir, Vec3 u, Vec3 v, double tan, float brightness) {
    }

    private static final List<LightBeam> LIGHT_BEAMS = new ArrayList<>();

    /** Collects the beams of the lit players in range for entityLight, dustLight and the dust. */
    public static void prepareLights(ClientLevel world, Camera camera, float tickDelta) {
        LIGHT_BEAMS.clear();
        if (world == null || camera == null) {
            return;
        }
        double tan = FlashlightConfig.get().tanBeam();
        double seconds = (world.m_46467_() + tickDelta) / 20.0;
        for (AbstractClientPlayer player : world.m_6907_()) {
            if (player.m_5833_() || !FlashlightModClient.isLit(player)
                    || player.m_20182_().m_82557_(camera.m_90583_()) > MAX_RENDER_DIST_SQ) {
                continue;
            }
            float brightness = Flicker.brightness(player.m_20148_(), seconds);
            if (brightness < 0.01f) {
                continue;
            }
            Vec3 dir = AIM.getOrDefault(player.m_20148_(), player.m_20252_(tickDelta));
            Vec3 u = dir.m_82537_(new Vec3(0, 1, 0));
            if (u.m_82556_() < 1.0e-6) {
                u = new Vec3(1, 0, 0);
            }
            u = u.m_82541_();
            Vec3 v = u.m_82537_(dir).m_82541_();
            LIGHT_BEAMS.add(new LightBeam(player, player.m_20299_(tickDelta), dir, u, v, tan, brightness));
        }
    }

    /**
     * Light level (0-15) an entity gets from the strongest beam of another
     * player that reaches it without being blocked first.
     */
    public static int entityLight(Entity entity, float tickDelta) {
        if (LIGHT_BEAMS.isEmpty()) {
            return 0;
        }
        ClientLevel world = Minecraft.m_91087_().f_91073_;
        if (world == null) {
            return 0;
        }
        // Beams are tested against the entity's center at half its height.
        Vec3 center = entity.m_20318_(tickDelta).m_82520_(0, entity.m_20206_() * 0.5, 0);
        double best = 0.0;
        for (LightBeam b : LIGHT_BEAMS) {
            // the owner sits inside his own beam by definition
            if (b.owner() == entity) {
                continue;
            }
            Vec3 w = center.m_82546_(b.origin());
            double t = w.m_82526_(b.dir());
            // Points closer than 0.3 m or past RANGE get no light.
            if (t < 0.3 || t > RANGE) {
                continue;
            }
            double radial = Math.sqrt(Math.max(0.0, w.m_82556_() - t * t));
            // Half the entity's width is subtracted so a beam grazing its side still counts; r is
            // 1 at the cone edge.
            double r = Math.max(0.0, radial - entity.m_20205_() * 0.5) / (t * b.tan());
            if (r >= 1.0) {
                continue;
            }
            double amount = (1.0 - smoothstep(EDGE_SOFTEN_START, 1.0, r))
                    * Math.min(1.0, falloff(t) * 1.4) * distanceFade(t) * b.brightness();
            // The ray trace runs only for beams that could beat the current best.
            if (amount <= best) {
                continue;
            }
            // skip beams stopped by a block before the entity
            BlockHitResult blocked = throughFoliage(world, b.origin(), center);
            // The width margin keeps a block the entity touches from counting as cover.
            if (blocked != null && blocked.m_82450_().m_82554_(b.origin()) < w.m_82553_() - entity.m_20205_()) {
                continue;
            }
            best = amount;
        }
        // Example: best 0.5 gives 7.5, which rounds to 8.
        return (int) Math.round(15.0 * Mth.m_14008_(best, 0.0, 1.0));
    }

    /** Brightness in 0..1 of the strongest beam at a point, for dust particles. */
    public static float dustLight(double x, double y, double z) {
        float best = 0.0f;
        for (LightBeam b : LIGHT_BEAMS) {
            double wx = x - b.origin().f_82479_;
            double wy = y - b.origin().f_82480_;
            double wz = z - b.origin().f_82481_;
            double t = wx * b.dir().f_82479_ + wy * b.dir().f_82480_ + wz * b.dir().f_82481_;
            if (t < 0.5) {
                continue;
            }
            double radial = Math.sqrt(Math.max(0.0, wx * wx + wy * wy + wz * wz - t * t));
            double r = radial / (t * b.tan());
            if (r >= 1.0) {
                continue;
            }
            // Half strength at 8 m along the axis; the rim fades from 40% of the cone radius
            // outward.
            best = Math.max(best, (float) ((1.0 - smoothstep(0.4, 1.0, r))
                    * b.brightness() / (1.0 + t / 8.0)));
        }
        return best;
    }

    /** A few dust particles per lit beam per tick, at random points in the cone outside blocks. */
    private static void spawnDust(Minecraft mc, ClientLevel world) {
        if (!FlashlightConfig.get().dust || LIGHT_BEAMS.isEmpty()) {
            return;
        }
        RandomSource random = world.m_213780_();
        for (LightBeam b : LIGHT_BEAMS) {
            for (int k = 0; k < DUST_PER_TICK; k++) {
                double t = 1.0 + random.m_188500_() * DUST_REACH;
                // The square root spreads points evenly over the disc's area; 0.9 keeps them
                // inside the rim.
                double radius = Math.sqrt(random.m_188500_()) * t * b.tan() * 0.9; // uniform over the disc
                double a = random.m_188500_() * Math.PI * 2.0;
                Vec3 p = b.origin().m_82549_(b.dir().m_82490_(t))
                        .m_82549_(b.u().m_82490_(Math.cos(a) * radius))
                        .m_82549_(b.v().m_82490_(Math.sin(a) * radius));
                BlockPos at = BlockPos.m_274446_(p);
                // Only cells with an empty collision shape get dust.
                if (!world.m_8055_(at).m_60812_(world, at).m_83281_()) {
                    continue;
                }
                mc.f_91061_.m_107370_(FlashlightMod.DUST.get(), p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
            }
        }
    }

    private static double smoothstep(double e0, double e1, double x) {
        // Callers pass e0 below e1; the result is 0 up to e0 and 1 from e1.
        double t = Mth.m_14008_((x - e0) / (e1 - e0), 0.0, 1.0);
        return t * t * (3.0 - 2.0 * t);
    }

    /**
     * Each tick: spawns dust and, while a shader pack is in use, places ghost
     * lights where the beams land.
     */
    public static void tickLights(Minecraft mc) {
        ClientLevel world = mc.f_91073_;
        if (world == null) {
            return;
        }
        spawnDust(mc, world);
        Map<BlockPos, Integer> wanted = new HashMap<>();
        // without a shader pack the pattern is drawn instead; no ghost lights
        if (!ShaderPacks.inUse()) {
            GhostLights.update(world, wanted);
            return;
        }
        tanSpot = FlashlightConfig.get().tanBeam();
        // Whole ticks only, so the flicker is sampled once per tick.
        double seconds = world.m_46467_() / 20.0;
        for (AbstractClientPlayer player : world.m_6907_()) {
            if (player.m_5833_() || !FlashlightModClient.isLit(player) || (mc.f_91075_ != null && player.m_20280_(mc.f_91075_) > MAX_RENDER_DIST_SQ)) {
                continue;
            }
            float flicker = Flicker.brightness(player.m_20148_(), seconds);
            // dim flicker phases place no light
            if (flicker < 0.2f) {
                continue;
            }
            Vec3 eye = player.m_146892_();
            Vec3 aim = AIM.getOrDefault(player.m_20148_(), player.m_20252_(1.0f));
            // first solid, non-foliage block along the aim line is the lit spot
            BlockHitResult blockHit = throughFoliage(world, eye, eye.m_82549_(aim.m_82490_(LIGHT_RANGE)));
            if (blockHit == null) {
                // nothing solid in reach
                continue;
            }
            // Spot radius at the hit. Example: 20 m at tan 30° gives 11.5, so (4 + 23) * flicker
            // is clamped to 9; at 2 m, 4 + 2.3 rounds to 6.
            double radius = eye.m_82554_(blockHit.m_82450_()) * tanSpot;
            int level = Mth.m_14045_(
                    (int) Math.round((SHADER_LIGHT_BASE + radius * 2.0) * flicker),
                    SHADER_LIGHT_MIN, SHADER_LIGHT_MAX);
            BlockPos spot = openSpotNear(world, blockHit, aim);
            if (spot != null) {
                // Max merge keeps the brightest level where spots share a cell.
                wanted.merge(spot, level, Math::max);
            }
            // wide spots get four dimmer lights around the rim
            if (radius > 1.5) {
                Vec3 su = aim.m_82537_(new Vec3(0, 1, 0));
                if (su.m_82556_() < 1.0e-6) {
                    su = new Vec3(1, 0, 0);
                }
                su = su.m_82541_();
                Vec3 sv = su.m_82537_(aim).m_82541_();
                for (int k = 0; k < 4; k++) {
                    // The rim rays go 55% of the way to the cone edge, on the diagonals.
                    double a = k * Math.PI / 2.0 + Math.PI / 4.0; // 45° off the grid
                    Vec3 d = aim.m_82549_(su.m_82490_(Math.cos(a) * tanSpot * 0.55))
                            .m_82549_(sv.m_82490_(Math.sin(a) * tanSpot * 0.55)).m_82541_();
                    BlockHitResult rimHit = throughFoliage(world, eye, eye.m_82549_(d.m_82490_(LIGHT_RANGE)));
                    if (rimHit == null) {
                        continue;
                    }
                    BlockPos pos = openSpotNear(world, rimHit, d);
                    if (pos != null) {
                        // The rim lights are one level dimmer than the center.
                        wanted.merge(pos, level - 1, Math::max);
                    }
                }
            }
        }
        GhostLights.update(world, wanted);
    }

    /** Ray trace that passes through blocks without collision and through foliage. */
    @Nullable
    private static BlockHitResult throughFoliage(ClientLevel world, Vec3 from, Vec3 to) {
        return BlockGetter.m_151361_(from, to, world, (view, pos) -> {
            BlockState state = view.m_8055_(pos);
            // Returning null keeps the trace going, so air, blocks without collision and foliage
            // are passed through; other blocks are clipped against their outline shape.
            if (state.m_60795_() || state.m_60812_(view, pos).m_83281_() || ShadowMap.isFoliage(state)) {
                return null;
            }
            return state.m_60808_(view, pos).m_83220_(from, to, pos);
        }, view -> null);
    }

    /**
     * A free cell for a ghost light near a hit: the cell in front of the hit
     * face, or one 0.75 or 1.5 blocks back along the ray.
     */
    @Nullable
    private static BlockPos openSpotNear(ClientLevel world, BlockHitResult hit, Vec3 aim) {
        // Checked in order; the first open cell wins.
        BlockPos[] candidates = {
            hit.m_82425_().m_121945_(hit.m_82434_()),
            BlockPos.m_274446_(hit.m_82450_().m_82546_(aim.m_82490_(0.75))),
            BlockPos.m_274446_(hit.m_82450_().m_82546_(aim.m_82490_(1.5))),
        };
        for (BlockPos pos : candidates) {
            if (isOpen(world.m_8055_(pos))) {
                return pos;
            }
        }
        return null;
    }

    private static boolean isOpen(BlockState state) {
        return state.m_60795_() // air
                || state.m_60713_(Blocks.f_152480_) // the invisible light block
                || state.m_60713_(Blocks.f_49990_) && state.m_60819_().m_76170_(); // water source
    }

    /** Uploads the collected spot vertices and draws them additively with the beam shader. */
    private static void drawSpot(Beam b, Vec3 cam, Matrix4f m, ShadowMap shadows, float brightness) {
        BufferBuilder bb = Tesselator.m_85913_().m_85915_();
        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // Reads the 9-float layout written by emitSpot: position at 0..2, cookie UV at 3..4, and
        // color plus intensity at 5..8 as the color's four channels.
        for (int i = 0; i < SPOT.size(); i += STRIDE) {
            bb.m_252986_(m, SPOT.getFloat(i), SPOT.getFloat(i + 1), SPOT.getFloat(i + 2))
                    .m_85950_(SPOT.getFloat(i + 5), SPOT.getFloat(i + 6), SPOT.getFloat(i + 7), SPOT.getFloat(i + 8))
                    .m_7421_(SPOT.getFloat(i + 3), SPOT.getFloat(i + 4)).m_5752_();
        }
        // additive blend
        RenderSystem.enableBlend();
        // ONE/ONE adds the spot onto the scene, so overlapping beams sum up.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        // depth test without writing; the polygon offset pulls the spot in
        // front of the surfaces it lies on
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enablePolygonOffset();
        // Negative offsets pull the spot toward the camera so it wins the depth test against the
        // surface it lies on.
        RenderSystem.polygonOffset(-2.0f, -6.0f);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShader(() -> shader);
        RenderSystem.setShaderTexture(0, TextureAtlas.f_118259_);
        // unit 1 is the cookie pattern
        RenderSystem.setShaderTexture(1, COOKIE);
        setPosition("BeamOrigin", m, b.origin, cam);
        setDirection("BeamDir", m, b.dir);
        setDirection("BeamU", m, b.u);
        setDirection("BeamV", m, b.v);
        shader.m_173348_("TanSpot").m_5985_((float) tanSpot);
        shader.m_173348_("LensRadius").m_5985_((float) LENS_RADIUS);
        shader.m_173348_("Contrast").m_5985_((float) CONTRAST);
        shader.m_173348_("EdgeSoften").m_5985_((float) EDGE_SOFTEN);
        shader.m_173348_("EdgeStart").m_5985_((float) EDGE_SOFTEN_START);
        shader.m_173348_("Gain").m_5985_(GAIN * brightness);
        shader.m_173348_("Glow").m_5985_(GLOW * brightness);
        shader.m_173348_("LightColor").m_5889_(CR, CG, CB);
        // without a shadow map unit 2 falls back to the cookie
        boolean hasShadows = shadows != null && shadows.origin != null;
        shader.m_173348_("ShadowEnabled").m_5985_(hasShadows ? 1.0f : 0.0f);
        if (hasShadows) {
            RenderSystem.setShaderTexture(2, shadows.glId());
            setPosition("ShadowOrigin", m, shadows.origin, cam);
            setDirection("ShadowDir", m, shadows.dir);
            setDirection("ShadowU", m, shadows.u);
            setDirection("ShadowV", m, shadows.v);
            shader.m_173348_("ShadowAngle").m_5985_((float) shadows.angle);
            shader.m_173348_("ShadowRange").m_5985_((float) shadows.range);
            shader.m_173348_("ShadowSize").m_5985_(shadows.size);
        } else {
            // Unit 2 is always bound; ShadowEnabled 0 tells the shader to ignore it.
            RenderSystem.setShaderTexture(2, COOKIE);
        }
        // Draw before restoring state; the restore leaves depth writes, culling and the default
        // blend on.
        BufferUploader.m_231202_(bb.m_231175_());
        RenderSystem.disablePolygonOffset();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    private static void setPosition(String name, Matrix4f m, Vec3 p, Vec3 cam) {
        // Positions are made camera-relative before the float cast to keep precision far from the
        // world origin, then taken into the pose matrix's space like the vertices.
        Vector3f v = m.transformPosition(new Vector3f(
            (float) (p.f_82479_ - cam.f_82479_), (float) (p.f_82480_ - cam.f_82480_), (float) (p.f_82481_ - cam.f_82481_)));
        shader.m_173348_(name).m_5889_(v.x, v.y, v.z);
    }

    private static void setDirection(String name, Matrix4f m, Vec3 d) {
        // Directions skip the translation, so they stay consistent with setPosition.
        Vector3f v = m.transformDirection(new Vector3f((float) d.f_82479_, (float) d.f_82480_, (float) d.f_82481_));
        shader.m_173348_(name).m_5889_(v.x, v.y, v.z);
    }

    /**
     * Eases a player's aim toward the look direction; snaps when the look
     * turned more than 120 degrees away.
     */
    private static Vec3 smoothAim(Player player, Vec3 look, double dt) {
        Vec3 prev = AIM.get(player.m_20148_());
        Vec3 aim;
        // A dot product below -0.5 means the look turned over 120 degrees; easing would swing
        // through the middle, so the aim snaps.
        if (prev == null || prev.m_82526_(look) < -0.5) {
            aim = look;
        } else {
            // An exponential ease independent of frame rate. At 60 fps dt is about 0.0167, so k is
            // about 0.14 of the way per frame.
            double k = 1.0 - Math.exp(-dt * AIM_FOLLOW_RATE);
            aim = prev.m_82549_(look.m_82546_(prev).m_82490_(k)).m_82541_();
        }
        AIM.put(player.m_20148_(), aim);
        return aim;
    }

    private static Beam buildBeam(Minecraft mc, ClientLevel world, Player player, Vec3 aim, float tickDelta) {
        Vec3 eye = player.m_20299_(tickDelta);
        HitResult hit = world.m_45547_(new ClipContext(eye, eye.m_82549_(aim.m_82490_(RANGE)),
            ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        Beam b = new Beam();
        b.owner = player;
        b.hitBlock = hit.m_6662_() == HitResult.Type.BLOCK;
        b.hit = b.hitBlock ? hit.m_82450_() : eye.m_82549_(aim.m_82490_(RANGE));
        // lens at the hand on the main arm side
        Vec3 look = player.m_20252_(tickDelta);
        double yaw = Math.toRadians(player.m_5675_(tickDelta));
        Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
        Vec3 up = right.m_82537_(look).m_82541_();
        HumanoidArm arm = player.m_5737_();
        double side = arm == HumanoidArm.RIGHT ? 1.0 : -1.0;
        boolean firstPerson = player == mc.m_91288_() && mc.f_91066_.m_92176_().m_90612_();
        Vec3 origin = firstPerson
            ? eye.m_82549_(look.m_82490_(0.35)).m_82549_(right.m_82490_(0.16 * side)).m_82549_(up.m_82490_(-0.14))
            : eye.m_82549_(look.m_82490_(0.5)).m_82549_(right.m_82490_(0.38 * side)).m_82549_(up.m_82490_(-0.48));
        // spot behind or beside the lens (pressed against a wall): shine from the eye
        if (b.hit.m_82546_(origin).m_82526_(look) < 0.15) {
            origin = eye;
        }
        Vec3 delta = b.hit.m_82546_(origin);
        b.origin = origin;
        // If the hit coincides with the origin, the smoothed aim gives the direction.
        b.dir = delta.m_82553_() > 1.0e-4 ? delta.m_82541_() : aim;
        // Surfaces nearer than 80% of the hit distance get no brighter than at that distance.
        b.nearest = NEAR_FLOOR * delta.m_82553_();
        // Looking straight up or down makes the cross product vanish, so the x axis serves as u.
        Vec3 u = b.dir.m_82537_(new Vec3(0, 1, 0));
        if (u.m_82556_() < 1.0e-6) {
            u = new Vec3(1, 0, 0);
        }
        b.u = u.m_82541_();
        b.v = b.u.m_82537_(b.dir).m_82541_();
        // shadows are cast from the lens unless it sits inside a block
        BlockPos originPos = BlockPos.m_274446_(origin);
        // A lens inside a block with collision would cast everything into shadow, so the eye is
        // used there.
        b.shadowTarget = world.m_8055_(originPos).m_60812_(world, originPos).m_83281_() ? origin : eye;
        return b;
    }

    /** AABB over where the cone actually lands: center spot + rim rays. */
    @Nullable
    private static AABB spotRegion(ClientLevel world, Beam b) {
        double minX = b.hit.f_82479_, minZ = b.hit.f_82481_;
        double maxX = minX, maxZ = minZ;
        double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        // Y starts empty so that rays that miss never set the height range; the hit or the far end
        // still sets X and Z.
        if (b.hitBlock) {
            minY = maxY = b.hit.f_82480_;
        }
        // also where the center ray lands past foliage
        BlockHitResult behind = throughFoliage(world, b.origin, b.origin.m_82549_(b.dir.m_82490_(RANGE)));
        if (behind != null) {
            Vec3 p = behind.m_82450_();
            minX = Math.min(minX, p.f_82479_); minZ = Math.min(minZ, p.f_82481_);
            maxX = Math.max(maxX, p.f_82479_); maxZ = Math.max(maxZ, p.f_82481_);
            minY = Math.min(minY, p.f_82480_); maxY = Math.max(maxY, p.f_82480_);
        }
        for (int k = 0; k < EDGE_RAYS; k++) {
            double a = k * Math.PI * 2.0 / EDGE_RAYS;
            // 24 angles times 7 rim fractions: 168 clips plus 168 foliage traces per beam per
            // frame.
            for (double rim : new double[] {0.15, 0.3, 0.45, 0.6, 0.75, 0.9, 1.0}) {
                double spread = tanSpot * rim;
                Vec3 d = b.dir.m_82549_(b.u.m_82490_(Math.cos(a) * spread)).m_82549_(b.v.m_82490_(Math.sin(a) * spread)).m_82541_();
                HitResult hit = world.m_45547_(new ClipContext(b.origin, b.origin.m_82549_(d.m_82490_(RANGE)),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, b.owner));
                Vec3 p = hit.m_82450_();
                minX = Math.min(minX, p.f_82479_); minZ = Math.min(minZ, p.f_82481_);
                maxX = Math.max(maxX, p.f_82479_); maxZ = Math.max(maxZ, p.f_82481_);
                if (hit.m_6662_() == HitResult.Type.BLOCK) {
                    minY = Math.min(minY, p.f_82480_); maxY = Math.max(maxY, p.f_82480_);
                }
                // and where this ray lands past foliage
                BlockHitResult past = throughFoliage(world, b.origin, b.origin.m_82549_(d.m_82490_(RANGE)));
                if (past != null) {
                    Vec3 q = past.m_82450_();
                    minX = Math.min(minX, q.f_82479_); minZ = Math.min(minZ, q.f_82481_);
                    maxX = Math.max(maxX, q.f_82479_); maxZ = Math.max(maxZ, q.f_82481_);
                    minY = Math.min(minY, q.f_82480_); maxY = Math.max(maxY, q.f_82480_);
                }
            }
        }
        // No ray reached a block, so only the near cone is scanned.
        if (minY > maxY) {
            return null; // nothing in reach
        }
        // One block of padding sideways and two vertically.
        return new AABB(minX - 1, minY - 2, minZ - 1, maxX + 1, maxY + 2, maxZ + 1);
    }

    /** Box around the first stretch of the cone in front of the lens. */
    private static AABB nearCone(Beam b) {
        // The scanned stretch is 16 m unless the cone is very wide. At tan 30° 28 / 0.577 = 48.5,
        // so 16 wins; only above tan 1.75 does it shrink. The 0.10 floor keeps the division
        // finite.
        double reach = Math.min(NEAR_COVER, NEAR_COVER_WIDTH / Math.max(tanSpot, 0.10));
        AABB box = new AABB(b.origin, b.origin);
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                Vec3 corner = b.dir.m_82549_(b.u.m_82490_(sx * tanSpot))
                        .m_82549_(b.v.m_82490_(sy * tanSpot)).m_82541_();
                Vec3 p = b.origin.m_82549_(corner.m_82490_(reach));
                box = box.m_82367_(new AABB(p, p));
            }
        }
        Vec3 tip = b.origin.m_82549_(b.dir.m_82490_(reach));
        return box.m_82367_(new AABB(tip, tip)).m_82400_(1.0);
    }

    /**
     * Collects the block quads inside the cone and adds their subdivided spot
     * vertices to SPOT. Vertex stride 9 floats: position(3) + cookie UV(2) +
     * color(3) + intensity(1).
     */
    private static void projectOnto(Minecraft mc, ClientLevel world, Beam b, Vec3 cam) {
        double dist = b.hit.m_82554_(b.origin);
        double spotRadius = dist * tanSpot + LENS_RADIUS;
        AABB region = spotRegion(world, b);
        AABB near = nearCone(b);
        region = region == null ? near : region.m_82367_(near);
        int x0 = Mth.m_14107_(region.f_82288_), y0 = Mth.m_14107_(region.f_82289_), z0 = Mth.m_14107_(region.f_82290_);
        int x1 = Mth.m_14107_(region.f_82291_), y1 = Mth.m_14107_(region.f_82292_), z1 = Mth.m_14107_(region.f_82293_);
        BlockRenderDispatcher blocks = mc.m_91289_();
        BlockColors colors = mc.m_91298_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();

        // gather all quads first so the subdivision can share one budget
        List<Candidate> candidates = new ArrayList<>();
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    pos.m_122178_(x, y, z);
                    double wx = pos.m_123341_() + 0.5 - b.origin.f_82479_;
                    double wy = pos.m_123342_() + 0.5 - b.origin.f_82480_;
                    double wz = pos.m_123343_() + 0.5 - b.origin.f_82481_;
                    double t = wx * b.dir.f_82479_ + wy * b.dir.f_82480_ + wz * b.dir.f_82481_;
                    if (t < 0.2 || t > RANGE + 1.0) {
                        continue; // behind the lens / past the range
                    }
                    // 0.9 covers a cell's half-diagonal of about 0.87, so cells that only touch
                    // the cone with an edge still pass.
                    double lim = t * tanSpot + 0.9; // margin for the cell's own size
                    if (wx * wx + wy * wy + wz * wz - t * t > lim * lim) {
                        continue;
                    }
                    BlockState state = world.m_8055_(pos);
                    // water top face shaped to the surface
                    BakedQuad water = waterSurface(world, pos, state);
                    if (water != null) {
                        // An immutable copy again; the water quad already holds world-relative
                        // corner heights, so its offset is zero.
                        candidates.add(new Candidate(Blocks.f_49990_.m_49966_(), pos.m_7949_(), Vec3.f_82478_, water));
                    }
                    // only blocks rendered as models
                    if (state.m_60799_() == RenderShape.MODEL) {
                        BakedModel model = blocks.m_110910_(state);
                        Vec3 offset = state.m_60824_(world, pos);
                        long seed = state.m_60726_(pos);
                        // Candidates keep this immutable copy because pos is a mutable cursor that
                        // moves on.
                        BlockPos at = pos.m_7949_(); // the mutable cursor moves on
                        for (Direction face : DIRECTIONS) {
                            // Reseeding before every query makes each face list and the unculled
                            // list see the same random sequence, so random model variants are
                            // chosen consistently.
                            RANDOM.m_188584_(seed);
                            List<BakedQuad> quads = model.m_213637_(state, face, RANDOM);
                            if (quads.isEmpty()) {
                                continue;
                            }
                            neighbor.m_122159_(pos, face);
                            // skip faces hidden by their neighbor
                            if (!Block.m_152444_(state, world, pos, face, neighbor)) {
                                continue;
                            }
                            // This is the normal dotted with the vector from the lens to the cell
                            // center. Below -0.5 the lens lies beyond the face's plane, half a
                            // block out from the center, so only faces turned toward the lens
                            // pass.
                            if (face.m_122429_() * wx + face.m_122430_() * wy + face.m_122431_() * wz > -0.5) {
                                continue; // face points away from the lamp
                            }
                            for (BakedQuad quad : quads) {
                                candidates.add(new Candidate(state, at, offset, quad));
                            }
                        }
                        // quads without a cull face
                        RANDOM.m_188584_(seed);
                        for (BakedQuad quad : model.m_213637_(state, null, RANDOM)) {
                            candidates.add(new Candidate(state, at, offset, quad));
                        }
                    }
                }
            }
        }
        // subdivide finer for small spots, capped by the shared quad budget
        int wanted = Math.max(Mth.m_14165_(SAMPLES_ACROSS / (2.0 * spotRadius)), 2);
        // Caps the per-side subdivision so candidates times subdiv squared stays near QUAD_BUDGET.
        // Example: 500 candidates give sqrt(28) = 5, so at most 500 * 25 = 12,500 cells.
        int affordable = (int) Math.sqrt(QUAD_BUDGET / (double) Math.max(1, candidates.size()));
        int subdiv = Mth.m_14045_(Math.min(wanted, affordable), 1, MAX_SUBDIV);
        for (Candidate c : candidates) {
            addQuad(world, colors, b, cam, c.state(), c.pos(), c.offset(), c.quad(), subdiv);
        }
    }

    /**
     * Top face of a water surface block, its corner heights averaged from the
     * neighbors like vanilla's liquid renderer does.
     */
    @Nullable
    private static BakedQuad waterSurface(ClientLevel world, BlockPos pos, BlockState state) {
        FluidState fluid = state.m_60819_();
        if (fluid.m_76178_() || !fluid.m_205070_(FluidTags.f_13131_)) {
            return null;
        }
        if (world.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            return null; // water above, not the surface
        }
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_)
            .apply(new ResourceLocation("block/water_still"));
        // corners in quad order
        float[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        // Corner i maps to a neighbor pair: the first coordinate picks west or east, the second
        // north or south.
        float own = waterHeight(world, pos);
        float[] h = new float[4];
        for (int i = 0; i < 4; i++) {
            int dx = corners[i][0] == 0 ? -1 : 1;
            int dz = corners[i][1] == 0 ? -1 : 1;
            h[i] = cornerHeight(world, own, waterHeight(world, pos.m_7918_(0, 0, dz)),
                waterHeight(world, pos.m_7918_(dx, 0, 0)), pos.m_7918_(dx, 0, dz));
        }
        // lift the quad off the surface, more where the corners don't lie in one plane
        float lift = 1e-2f + Math.abs(h[0] + h[2] - h[1] - h[3]) * 0.25f;
        // The 8-int stride matches what addQuad reads, since it derives the stride from the array
        // length.
        int[] data = new int[32]; // 4 verts, 8 ints: xyz, color, uv, light, normal, pad
        for (int i = 0; i < 4; i++) {
            int k = i * 8;
            data[k] = Float.floatToRawIntBits(corners[i][0]);
            data[k + 1] = Float.floatToRawIntBits(h[i] + lift);
            data[k + 2] = Float.floatToRawIntBits(corners[i][1]);
            data[k + 3] = 0xFFFFFFFF; // white
            data[k + 4] = Float.floatToRawIntBits(sprite.m_118367_(corners[i][0] * 16));
            data[k + 5] = Float.floatToRawIntBits(sprite.m_118393_(corners[i][1] * 16));
        }
        return new BakedQuad(data, 0, Direction.UP, sprite, false);
    }

    private static float waterHeight(ClientLevel world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        FluidState fluid = state.m_60819_();
        if (fluid.m_205070_(FluidTags.f_13131_)) {
            // Water with water above counts as full height.
            return world.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_) ? 1.0f : fluid.m_76155_(world, pos);
        }
        // solid blocks are left out of the corner average
        return state.m_280296_() ? -1.0f : 0.0f;
    }

    /** Weighted average of the heights around a corner, like vanilla's liquid renderer. */
    private static float cornerHeight(ClientLevel world, float own, float northSouth, float eastWest, BlockPos diagonal) {
        // Any full neighbor makes the corner full.
        if (northSouth >= 1.0f || eastWest >= 1.0f) {
            return 1.0f;
        }
        float[] sum = new float[2];
        if (northSouth > 0.0f || eastWest > 0.0f) {
            float d = waterHeight(world, diagonal);
            if (d >= 1.0f) {
                return 1.0f;
            }
            addHeight(sum, d);
        }
        addHeight(sum, own);
        addHeight(sum, northSouth);
        addHeight(sum, eastWest);
        // Falls back to the block's own height when every side was skipped.
        return sum[1] == 0.0f ? own : sum[0] / sum[1];
    }

    private static void addHeight(float[] sum, float height) {
        // Heights of 0.8 and above weigh ten times more. Example: own 0.9 with sides at 0.5 and
        // 0.5 gives (9 + 0.5 + 0.5) / 12 = 0.83.
        if (height >= 0.8f) {
            sum[0] += height * 10.0f;
            sum[1] += 10.0f;
        } else if (height >= 0.0f) {
            sum[0] += height;
            sum[1] += 1.0f;
        }
    }

    private static void addQuad(ClientLevel world, BlockColors colors, Beam b, Vec3 cam,
                                BlockState state, BlockPos pos, Vec3 offset, BakedQuad quad, int n) {
        int[] data = quad.m_111303_();
        int stride = data.length / 4;
        double[] px = new double[4];
        double[] py = new double[4];
        double[] pz = new double[4];
        float[] tu = new float[4];
        float[] tv = new float[4];
        for (int i = 0; i < 4; i++) {
            int k = i * stride;
            px[i] = Float.intBitsToFloat(data[k]) + pos.m_123341_() + offset.f_82479_;
            py[i] = Float.intBitsToFloat(data[k + 1]) + pos.m_123342_() + offset.f_82480_;
            pz[i] = Float.intBitsToFloat(data[k + 2]) + pos.m_123343_() + offset.f_82481_;
            tu[i] = Float.intBitsToFloat(data[k + 4]);
            tv[i] = Float.intBitsToFloat(data[k + 5]);
        }
        Direction face = quad.m_111306_();
        double nx = face.m_122429_();
        double ny = face.m_122430_();
        double nz = face.m_122431_();
        // skip faces that don't face the lens, judged at the quad's center
        double cx = (px[0] + px[2]) * 0.5;
        double cy = (py[0] + py[2]) * 0.5;
        double cz = (pz[0] + pz[2]) * 0.5;
        double fx = cx - b.origin.f_82479_;
        double fy = cy - b.origin.f_82480_;
        double fz = cz - b.origin.f_82481_;
        double fl = Math.sqrt(fx * fx + fy * fy + fz * fz);
        double lambert = -(nx * fx + ny * fy + nz * fz) / fl;
        if (lambert <= 0.01) {
            return;
        }
        // early bounds check before subdividing
        double minS = 9, maxS = -9, minQ = 9, maxQ = -9;
        for (int i = 0; i < 4; i++) {
            double[] sq = project(b, px[i], py[i], pz[i]);
            if (sq == null) {
                return;
            }
            minS = Math.min(minS, sq[0]);
            maxS = Math.max(maxS, sq[0]);
            minQ = Math.min(minQ, sq[1]);
            maxQ = Math.max(maxQ, sq[1]);
        }
        // Quads whose beam-space bounds miss the -1..1 square lie outside the cone.
        if (minS > 1.0 || maxS < -1.0 || minQ > 1.0 || maxQ < -1.0) {
            return;
        }
        float tr = CR;
        float tg = CG;
        float tb = CB;
        if (quad.m_111304_()) {
            int c = colors.m_92577_(state, world, pos, quad.m_111305_());
            tr *= ((c >> 16) & 0xFF) / 255f;
            tg *= ((c >> 8) & 0xFF) / 255f;
            tb *= (c & 0xFF) / 255f;
        }
        // the spot is dimmer where skylight reaches the face
        BlockPos lightPos = BlockPos.m_274561_(cx + nx * 0.5, cy + ny * 0.5, cz + nz * 0.5);
        // Sky light is reduced by the world's sky darkening, then scaled to 0..1; full daylight
        // halves the spot.
        int sky = world.m_45517_(LightLayer.SKY, lightPos) - world.m_7445_();
        float daylight = Mth.m_14036_(sky / 15f, 0f, 1f);
        float base = GAIN * (float) lambert
            * (1.0f - 0.5f * (float) Math.pow(daylight, 1.5));
        // sample the light on an (n+1) x (n+1) grid: position(3) + uv(2) + light(1)
        int side = n + 1;
        float[] vert = new float[side * side * 6];
        for (int j = 0; j <= n; j++) {
            for (int i = 0; i <= n; i++) {
                double a = (double) i / n;
                double c = (double) j / n;
                double x = bilerp(px, a, c);
                double y = bilerp(py, a, c);
                double z = bilerp(pz, a, c);
                double[] sq = project(b, x, y, z);
                float light = 0.0f;
                if (sq != null) {
                    // no brighter than at the nearest distance
                    light = base * (float) falloff(Math.max(sq[2], b.nearest)) * distanceFade(sq[2]);
                }
                int k = (j * side + i) * 6;
                // A 1 mm push along the normal, on top of the polygon offset.
                vert[k] = (float) (x + nx * 0.001 - cam.f_82479_);
                vert[k + 1] = (float) (y + ny * 0.001 - cam.f_82480_);
                vert[k + 2] = (float) (z + nz * 0.001 - cam.f_82481_);
                vert[k + 3] = (float) bilerp(tu, a, c);
                vert[k + 4] = (float) bilerp(tv, a, c);
                vert[k + 5] = light;
            }
        }
        // skip cells whose corners get almost no light
        for (int j = 0; j < n; j++) {
            for (int i = 0; i < n; i++) {
                int i0 = j * side + i;
                int i1 = i0 + 1;
                int i2 = i0 + side + 1;
                int i3 = i0 + side;
                // A cell is dropped only when its four corners sum under 0.004.
                if (vert[i0 * 6 + 5] + vert[i1 * 6 + 5] + vert[i2 * 6 + 5] + vert[i3 * 6 + 5] < 0.004f) {
                    continue;
                }
                // The corners go around the cell in order, as the QUADS mode expects.
                emitSpot(vert, i0, tr, tg, tb);
                emitSpot(vert, i1, tr, tg, tb);
                emitSpot(vert, i2, tr, tg, tb);
                emitSpot(vert, i3, tr, tg, tb);
            }
        }
    }

    /** Appends one vertex to SPOT: position, cookie UV, color and the light relative to the gain. */
    private static void emitSpot(float[] vert, int index, float r, float g, float b) {
        int k = index * 6;
        SPOT.add(vert[k]);
        SPOT.add(vert[k + 1]);
        SPOT.add(vert[k + 2]);
        SPOT.add(vert[k + 3]);
        SPOT.add(vert[k + 4]);
        SPOT.add(r);
        SPOT.add(g);
        SPOT.add(b);
        // Light is stored relative to GAIN and clamped to 0..1, since the shader gets Gain as a
        // uniform; light above GAIN saturates.
        SPOT.add(Mth.m_14036_(vert[k + 5] / GAIN, 0.0f, 1.0f));
    }

    /** Beam-space (s, t, forward) of a point, or null behind the lens. */
    private static double[] project(Beam b, double x, double y, double z) {
        double wx = x - b.origin.f_82479_;
        double wy = y - b.origin.f_82480_;
        double wz = z - b.origin.f_82481_;
        double t = wx * b.dir.f_82479_ + wy * b.dir.f_82480_ + wz * b.dir.f_82481_;
        // Points at or behind 0.05 m in front of the lens get no beam coordinates, and addQuad
        // drops any quad with such a corner.
        if (t <= 0.05) {
            return null;
        }
        // Dividing by the cone radius at distance t makes s and q equal ±1 at the cone edge.
        // LENS_RADIUS keeps the radius from reaching zero at the lens; at t = 10 and tan 30° the
        // edge lies 5.81 m off axis.
        double scale = 1.0 / (t * tanSpot + LENS_RADIUS); // finite lens size near the lens
        double s = (wx * b.u.f_82479_ + wy * b.u.f_82480_ + wz * b.u.f_82481_) * scale;
        double q = (wx * b.v.f_82479_ + wy * b.v.f_82480_ + wz * b.v.f_82481_) * scale;
        return new double[] {s, q, t};
    }

    private static float distanceFade(double dist) {
        // 1 until FADE_START, smoothly 0 at RANGE
        double t = Mth.m_14008_((dist - FADE_START) / (RANGE - FADE_START), 0.0, 1.0);
        // Example: at 43 m, halfway from FADE_START to RANGE, the fade is 0.5.
        return (float) (1.0 - t * t * (3.0 - 2.0 * t));
    }

    private static double falloff(double t) {
        // half brightness at 28m
        double k = t / 28.0;
        // Example: 1 at the lens, 0.5 at 28 m, 0.2 at 56 m.
        return 1.0 / (1.0 + k * k);
    }

    private static double bilerp(double[] v, double a, double c) {
        // Corner order: v0 at (0,0), v1 at (1,0), v2 at (1,1), v3 at (0,1), so the quad's vertices
        // must run around its edge.
        return (1 - a) * (1 - c) * v[0] + a * (1 - c) * v[1] + a * c * v[2] + (1 - a) * c * v[3];
    }

    private static double bilerp(float[] v, double a, double c) {
        return (1 - a) * (1 - c) * v[0] + a * (1 - c) * v[1] + a * c * v[2] + (1 - a) * c * v[3];
    }
}
