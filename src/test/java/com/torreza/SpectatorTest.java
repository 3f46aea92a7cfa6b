/*
 * Runs the game in this JVM, makes Alex a spectator on the server side only, and expects his
 * toggle to print nothing at all.
 */
package com.torreza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraftforge.fml.ForgeGame;

import org.junit.jupiter.api.Test;

class SpectatorTest {
    @Test
    void aSpectatorsToggleChangesNothing() {
        ForgeGame game = new ForgeGame();
        game.start();
        game.run("join Steve".split(" "));
        game.run("join Alex".split(" "));
        game.serverPlayer("Alex").spectator = true;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Capture starts after the joins so their messages are not counted, and finally restores
        // the real output even if run throws.
        System.setOut(new PrintStream(printed, true));
        try {
            game.run("toggle Alex".split(" "));
        } finally {
            System.setOut(out);
        }
        assertEquals("", printed.toString());
    }
}
