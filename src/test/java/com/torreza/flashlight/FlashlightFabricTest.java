/*
 * Plays the Fabric flashlight in child-process games where Steve is given it and switches it on;
 * printed block changes show light blocks set at two points along his look and cleared again. One
 * test instead fires server ticks by hand in this JVM for a player object that comes back in
 * another world.
 */
package com.torreza.flashlight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.stream.Stream;

import com.torreza.Play;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric flashlight played in the stand-in game; you stand at 0.5 64 0.5 looking south (+z), eyes in y 65. */
class FlashlightFabricTest {
    /**
     * Suffix of a printed change that sets a cell to a full-level light block.
     */
    private static final String LIGHT = " -> minecraft:light[level=15]";

    @TempDir
    Path dir;

    /** Plays the Fabric game: you join, take the flashlight and switch it on, then the commands. */
    private String play(String... commands) throws Exception {
        return Play.run(this.dir, "fabric", Stream.concat(Stream.of("join Steve", "give flashlight:flashlight", "use"),
                Stream.of(commands)).toArray(String[]::new));
    }

    @Test
    void switchedOnItLightsTheCellsAheadFollowsYouAndClearsThemWhenOff() throws Exception {
        String out = play("inspect", "tick 4", "move Steve 0.5 64 5.5", "tick 4", "use", "tick 4");
        assertTrue(out.contains("gave flashlight:flashlight from tab tools to main hand"), out);
        // Switching on clicks half a block above the feet at pitch 1.10, switching off at 0.70;
        // the action bar and tooltip texts are Turkish, written as Unicode escapes.
        assertTrue(out.contains("sound block.lever.click at 0.5 64.5 0.5 volume 0.70 pitch 1.10"), out);
        assertTrue(out.contains("action bar: \ud83d\udd26 El feneri a\u00e7\u0131ld\u0131"), out);
        assertTrue(out.contains("tooltip: Durum: A\u00e7\u0131k"), out);
        assertTrue(out.contains("predicate flashlight:on = 1.0"), out);
        // From the eye cell at z 0 the lights sit at steps 12 and 2; after moving five blocks
        // south both old cells are cleared before 17 and 7 are set.
        String blocks = String.join("\n",
                "block 0 65 12" + LIGHT, "block 0 65 2" + LIGHT,
                "block 0 65 12 -> minecraft:air", "block 0 65 2 -> minecraft:air",
                "block 0 65 17" + LIGHT, "block 0 65 7" + LIGHT);
        assertTrue(out.contains(blocks), out);
        assertTrue(out.contains("pitch 0.70\naction bar: \ud83d\udd26 El feneri kapat\u0131ld\u0131\n"
                + "block 0 65 17 -> minecraft:air\nblock 0 65 7 -> minecraft:air"), out);
    }

    @Test
    void aWallAtStepFivePutsTheFarLightAtStepFour() throws Exception {
        String out = play("block 0 65 5 stone", "tick 4");
        // Stone at step 5 pulls the far light back to the last free cell, step 4, while the near
        // one stays at 2.
        assertTrue(out.contains("block 0 65 4" + LIGHT + "\nblock 0 65 2" + LIGHT), out);
        assertFalse(out.contains("block 0 65 12"), out);
    }

    @Test
    void aFallingBlockBesideATargetMovesThatLightAboveYou() throws Exception {
        String out = play("block 1 65 2 sand", "tick 4");
        // Sand beside step 2 sends the near light to the eye's own cell at z 0 instead.
        assertTrue(out.contains("block 0 65 12" + LIGHT + "\nblock 0 65 0" + LIGHT), out);
        assertFalse(out.contains("block 0 65 2"), out);
    }

    @Test
    void anOccupiedCellIsSkippedAndLeftAlone() throws Exception {
        // Step 1 blocked: both targets are the eye's cell, which is glass.
        String out = play("block 0 65 0 glass", "block 0 65 1 stone", "tick 4", "move Steve 0.5 64 0.5 180 0", "tick 4");
        assertTrue(out.contains("block 0 65 -12" + LIGHT + "\nblock 0 65 -2" + LIGHT), out);
        // The glass cell is never written, and turned north the lights go to -12 and -2.
        assertFalse(out.contains("block 0 65 0 "), out);
    }

    @Test
    void leavingOrAStoppingServerClearsTheLights() throws Exception {
        String left = play("tick 4", "leave Steve", "tick 4");
        // On leaving the lights are cleared after the leave message; on stop they are cleared
        // before it.
        assertTrue(left.contains("Steve left\nblock 0 65 12 -> minecraft:air\nblock 0 65 2 -> minecraft:air"), left);
        String stopped = play("tick 4", "stop");
        assertTrue(stopped.contains("block 0 65 12 -> minecraft:air\nblock 0 65 2 -> minecraft:air\nSteve left"), stopped);
    }

    @Test
    void aPlayerBackInAnotherWorldAtTheSamePlaceHasTheLightsMovedThere() {
        // Runs in this JVM: the mod is set up directly and the end-of-tick event is fired by hand,
        // four times before and four after the player object is swapped.
        new Flashlight().onInitialize();
        MinecraftServer server = new MinecraftServer();
        class_1937 end = new class_1937(false), overworld = new class_1937(false);
        // Leaving the End, the player comes back as a new player object in the other world.
        class_3222 before = new class_3222(end, "Steve"), after = new class_3222(overworld, "Steve");
        class_1799 stack = new class_1799(Flashlight.FLASHLIGHT);
        FlashlightItem.setFlashlightOn(stack, true);
        before.method_6122(class_1268.field_5808, stack);
        after.method_6122(class_1268.field_5808, stack);
        server.method_3760().method_14571().add(before);
        for (int i = 0; i < 4; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // Entry 0 now holds the other object for the same name, with no leave in between.
        server.method_3760().method_14571().set(0, after);
        for (int i = 0; i < 4; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // Feet at 0 0 0, so the far light stands at 0 1 12.
        class_2338 far = new class_2338(0, 1, 12);
        // The first check is on the world left behind, the second on the new one.
        assertTrue(end.method_8320(far).method_26215());
        assertTrue(overworld.method_8320(far).method_27852(class_2246.field_31037));
    }

    @Test
    void nothingIsRewrittenWhileThePositionsStay() throws Exception {
        String out = play("tick 12", "move Steve 0.7 64 0.7", "tick 4");
        // Two matches split the text into three parts: only the first placement is written, as the
        // move stays in the same cells.
        assertEquals(2, out.split("-> minecraft:").length - 1, out);
    }
}
