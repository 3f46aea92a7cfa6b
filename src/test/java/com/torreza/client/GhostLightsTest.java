/*
 * Checks the light blocks the client puts where the beam lands while a shader pack is reported in
 * use, and how those cells are given back. Tests switch the shader pack with ticks between and
 * read the printed block changes, splitting the output on what the screen command prints.
 */
package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torreza.Play;

import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GhostLightsTest {
    @TempDir
    Path dir;

    /** You, lit, facing a wall 7 blocks south with water before it, and a wall 7 blocks north. */
    private String play(String... commands) throws Exception {
        return Play.run(dir, "forge", Stream.concat(Stream.of("join Steve", "fill -3 60 8 3 70 8 stone",
                "fill -3 60 -8 3 70 -8 stone", "block 0 65 7 water", "toggle Steve", "frame"),
                Stream.of(commands)).toArray(String[]::new));
    }

    @Test
    void lightBlocksFollowTheBeamWhileAShaderPackIsInUse() throws Exception {
        // "screen" prints "no screen" between the steps.
        String[] steps = play("tick", "screen", "shaderpack on", "tick", "screen", "move Steve 0.5 64 0.5 180 0",
                "frame", "tick", "screen", "shaderpack off", "tick").split("no screen");
        // With no shader pack nothing is placed, though the light is on.
        assertFalse(steps[0].contains("-> minecraft:light"), steps[0]);
        // The beam stops at the south wall, so the light goes in the water cell before it and
        // keeps the water.
        assertTrue(steps[1].contains("block 0 65 7 -> minecraft:light[level=9,waterlogged=true]"), steps[1]);
        // Turning north gives the water back and moves the light to the cell before the north
        // wall.
        assertTrue(steps[2].contains("block 0 65 7 -> minecraft:water"), steps[2]);
        assertTrue(steps[2].contains("block 0 65 -7 -> minecraft:light[level=9,waterlogged=false]"), steps[2]);
        // Switching the pack off clears the last light back to air.
        assertTrue(steps[3].contains("block 0 65 -7 -> minecraft:air"), steps[3]);
    }

    @Test
    void onlyAirAndSourceWaterAreReplacedAndWhatChangedSinceIsKept() throws Exception {
        String out = play("block 2 67 7 light", "shaderpack on", "tick", "block 0 65 7 stone", "shaderpack off", "tick");
        // The hand-placed light is neither air nor water, so it is left alone; the air cell across
        // is given back, but the cell now stone is not given water.
        assertFalse(out.contains("block 2 67 7 ->"), out);
        assertTrue(out.contains("block -2 67 7 -> minecraft:air"), out);
        assertFalse(out.contains("block 0 65 7 -> minecraft:water"), out);
    }

    @Test
    void aChangeOfWorldDropsTheRecords() throws Exception {
        // Leaving and joining count as a change of world: after it, switching the pack off
        // restores nothing.
        String out = play("shaderpack on", "tick", "leave Steve", "block 0 65 7 light", "join Steve",
                "shaderpack off", "tick");
        assertTrue(out.contains("block 0 65 7 -> minecraft:light[level=9,waterlogged=true]"), out);
        assertFalse(out.substring(out.lastIndexOf("Steve joined")).contains("block"), out);
    }
}
