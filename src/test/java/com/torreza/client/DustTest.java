/*
 * Checks the dust particles of a lit beam under forge by printing the live particles after some
 * ticks, and how the dust setting, an unlit light and a beam turned away change that.
 */
package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torreza.Play;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DustTest {
    @Test
    void aLitBeamGathersDustUntilDustIsSwitchedOff(@TempDir Path dir) throws Exception {
        // After J opens the settings, click 5 turns dust off and click 6 closes them.
        String out = Play.run(dir, "forge", "join Steve", "toggle Steve", "frame", "tick 5", "particles",
                "press J", "tick", "click 5", "click 6", "tick 140", "particles");
        // Two motes a tick in the open air, none old enough to go.
        assertTrue(out.contains("flashlight:dust 10 alpha "), out);
        // After 140 more ticks even the motes spawned earlier are gone.
        assertTrue(out.endsWith("no particles\n"), out);
    }

    @Test
    void noDustWhileDustIsOffOrNoBeamIsLit(@TempDir Path dir) throws Exception {
        // createDirectories returns off/config, so its parent is the game folder that holds the
        // config.
        Path off = Files.createDirectories(dir.resolve("off/config"));
        Files.writeString(off.resolve("flashlight.json"), "{\"dust\": false}");
        String out = Play.run(off.getParent(), "forge", "join Steve", "toggle Steve", "frame", "tick 5", "particles");
        assertTrue(out.endsWith("no particles\n"), out);
        out = Play.run(dir, "forge", "join Steve", "toggle Steve", "toggle Steve", "frame", "tick 5", "particles");
        assertTrue(out.endsWith("no particles\n"), out);
    }

    @Test
    void motesOutsideEveryBeamAreNotSeen(@TempDir Path dir) throws Exception {
        // Steve turns from the south, where the motes are, to a wall to the north, where none spawn.
        String out = Play.run(dir, "forge", "join Steve", "toggle Steve", "frame", "tick 20",
                "fill -12 50 -12 12 80 -1 stone", "move Steve 0.5 64 0.5 180 0", "frame", "frame", "tick", "particles");
        // Twenty ticks at two motes each make 40, all now at alpha zero.
        assertTrue(out.contains("flashlight:dust 40 alpha 0.00..0.00\n"), out);
    }
}
