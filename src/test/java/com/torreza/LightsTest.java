/*
 * Runs the game under forge in a child process and checks the light-state packets the client
 * prints as players press F, toggle, join and leave, and as the server stops. Each test compares
 * positions in the printed text, so the order of packets against join and leave messages is part
 * of what is checked.
 */
package com.torreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LightsTest {
    @TempDir
    Path dir;

    /** The packet this client prints when it learns a player's light. */
    static String state(String name, boolean on) {
        // Builds the name-based UUID an offline player gets from this prefix and name, so the
        // expected packet text can be computed here without the game.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return "packet State[id=" + id + ", on=" + on + "]";
    }

    @Test
    void fTogglesYourLightAndEveryClientKeepsInStep() throws Exception {
        String out = Play.run(dir, "forge", "press F", "tick", "join Steve", "join Alex",
                "press F", "tick", "toggle Alex", "leave Alex", "press F", "tick", "stop", "join Steve");
        // Equal first and last index means Steve's on-packet appears exactly once, so the F press
        // made before anyone joined sent none.
        assertEquals(out.indexOf(state("Steve", true)), out.lastIndexOf(state("Steve", true)), out);
        assertTrue(out.indexOf("Alex joined") < out.indexOf(state("Steve", true)), out);
        // Turning the light on clicks at pitch 1.90; turning it off, checked below, clicks at
        // 1.60.
        assertTrue(out.contains("sound ui.button.click at 0.5 65.6 0.5 volume 0.35 pitch 1.90"), out);
        assertTrue(out.contains(state("Alex", true)), out);
        // Alex's light was on when he left, so his off-packet must be printed before the leave
        // message.
        assertTrue(out.indexOf("Alex left") > out.indexOf(state("Alex", false)), out);
        assertTrue(out.contains(state("Steve", false)) && out.contains("pitch 1.60"), out);
        // The stopped server forgot the lights: nothing is sent on joining again.
        assertEquals(out.lastIndexOf("packet"), out.indexOf(state("Steve", false)), out);
    }

    @Test
    void twoPressesInOneTickCancelOut() throws Exception {
        String out = Play.run(dir, "forge", "join Steve", "press F", "press F", "tick");
        assertTrue(out.indexOf(state("Steve", true)) < out.indexOf(state("Steve", false)), out);
    }

    @Test
    void aJoiningPlayerIsSentOnlyTheLightsThatAreOn() throws Exception {
        String out = Play.run(dir, "forge", "join Steve", "join Alex", "join Bob", "toggle Alex",
                "toggle Bob", "toggle Bob", "leave Steve", "join Steve");
        String rejoined = out.substring(out.lastIndexOf("Steve joined"));
        assertTrue(rejoined.contains(state("Alex", true)), out);
        assertFalse(rejoined.contains("Bob"), out);
    }

    @Test
    void leavingSendsOffOnlyForALightThatWasOn() throws Exception {
        String out = Play.run(dir, "forge", "join Steve", "join Alex", "join Bob", "toggle Alex", "leave Bob", "leave Alex");
        assertFalse(out.contains(state("Bob", false)), out);
        assertTrue(out.contains(state("Alex", false)), out);
    }
}
