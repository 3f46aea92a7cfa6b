/*
 * Each call runs one whole game to its end, so separate calls share nothing but the files left in
 * the folder, such as a config written before the run.
 */
package com.torreza;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Starts the game in a fresh JVM in a folder, types the commands, and returns what it printed. */
public final class Play {
    private Play() {}

    public static String run(Path dir, String loader, String... commands) throws IOException, InterruptedException {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", loader)
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            // All commands go in at once with quit appended, and closing the stream ends the
            // input.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // Output, with errors merged in, is read fully before waiting for the process.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }
}
