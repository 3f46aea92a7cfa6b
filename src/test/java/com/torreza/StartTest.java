/*
 * Starts the game once under each loader in a child process and looks for the start-up lines each
 * should print, plus the error lines for bad commands.
 */
package com.torreza;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void forgeConstructsTheModAndFiresTheModBusEvents() throws Exception {
        // A comment line and a blank line go in with the commands; jump is expected to be unknown,
        // and block with only two numbers a bad argument.
        String out = Play.run(dir, "forge", "# a comment", "", "join Steve", "jump", "block 1 2", "tick");
        assertTrue(out.contains("constructing mod flashlight"), out);
        assertTrue(out.contains("registered key mapping key.flashlight.toggle"), out);
        assertTrue(out.contains("registered key mapping key.flashlight.settings"), out);
        assertTrue(out.contains("registered shader flashlight:beam_light"), out);
        assertTrue(out.contains("registered particle provider flashlight:dust"), out);
        assertTrue(out.contains("Steve joined"), out);
        assertTrue(out.contains("unknown command: jump"), out);
        assertTrue(out.contains("bad argument: block 1 2"), out);
    }

    @Test
    void fabricCallsTheEntrypointsOfFabricModJson() throws Exception {
        // frame, used in the forge tests, is expected to be unknown under fabric.
        String out = Play.run(dir, "fabric", "join Steve", "frame");
        assertTrue(out.contains("Flashlight Mod (Fabric) initialized!"), out);
        assertTrue(out.contains("unknown command: frame"), out);
    }
}
