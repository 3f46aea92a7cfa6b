package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ForgeGame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One game in this JVM: Steve, lit at night, looks down at the ground ahead. */
class BeamSceneTest {
    private static final ForgeGame GAME = new ForgeGame();

    @BeforeAll
    static void start() {
        GAME.start();
        play("join Steve 0.5 64 0.5 0 60", "time night", "toggle Steve");
    }

    private static String play(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) GAME.run(command.split(" "));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void onlyLitPlayersInRangeWhoAreNoSpectatorsGetASpotAndNoneWhileAShaderPackIsInUse() {
        // Each looks down at a floor: Alex lit but a spectator, Bob unlit, Carl lit 170 blocks away.
        play("move Steve 0.5 64 0.5 0 60", "fill -4 63 -4 4 63 8 stone", "fill 166 63 -4 174 63 4 stone",
                "join Alex 0.5 64 4.5 0 60", "join Bob 0.5 64 -2.5 0 60", "join Carl 170.5 64 0.5 0 60",
                "toggle Alex", "toggle Carl");
        GAME.serverPlayer("Alex").spectator = true;
        GAME.clientPlayer("Alex").spectator = true;
        assertEquals(1, play("frame").split("\ndraw ").length - 1);
        assertEquals(0, play("shaderpack on", "frame", "shaderpack off").split("\ndraw ").length - 1);
    }

    @Test
    void aWaterSurfaceTakesTheSpotAtItsHeightInTheWatersTint() {
        play("fill -48 62 -4 -40 62 4 stone", "fill -48 63 -4 -40 63 4 water", "move Steve -43.5 64 0.5 0 60", "frame");
        float[] v = BufferUploader.last.vertices();
        // Eight ninths full, lifted 1 cm and pushed 1 mm, seen from the eye at 65.62.
        float surface = (float) (63 + 8 / 9.0 + 0.011 - 65.62);
        int onSurface = 0;
        for (int i = 0; i < v.length; i += BufferBuilder.STRIDE) {
            if (Math.abs(v[i + 1] - surface) < 1e-4) {
                onSurface++;
                assertTrue(v[i + 5] > 2 * v[i + 3], "blue over red");
            }
        }
        assertTrue(onSurface > 0);
    }

    @Test
    void theShadowMapPacksCutoutDistanceAndShareAboveTheSwappedOpaqueDistance() {
        ClientLevel level = new ClientLevel(new Level());
        level.set(new BlockPos(0, 64, 10), Blocks.STONE.m_49966_());
        ShadowMap map = new ShadowMap();
        // One texel: one ray straight along the aim, meeting stone 9.5 of 64 away: 9728 of 65535, 0x2600.
        map.capture(level, new Vec3(0.5, 64.5, 0.5), new Vec3(0, 0, 1), 0.5, 64, 1, 0);
        assertEquals(0xFFFF0026, texel(map));
        // Glass 4.5 away: 18 of 255, letting part of the light through.
        level.set(new BlockPos(0, 64, 5), Blocks.GLASS.m_49966_());
        map.capture(level, new Vec3(0.5, 64.5, 0.5), new Vec3(0, 0, 1), 0.5, 64, 1, 1);
        int texel = texel(map);
        assertEquals(18, texel >>> 24);
        assertTrue((texel >> 16 & 0xFF) > 0.6 * 255 && (texel >> 16 & 0xFF) < 255);
        assertEquals(0x0026, texel & 0xFFFF);
        // Leaves 2.5 away, before the glass, dim the ray too: 10 of 255.
        level.set(new BlockPos(0, 64, 3), Blocks.OAK_LEAVES.m_49966_());
        map.capture(level, new Vec3(0.5, 64.5, 0.5), new Vec3(0, 0, 1), 0.5, 64, 1, 2);
        assertEquals(10, texel(map) >>> 24);
    }

    private static int texel(ShadowMap map) {
        return DynamicTexture.byId(map.glId()).m_117991_().m_84985_(0, 0);
    }
}
