/*
 * Runs forge games where Steve's light is on at night over a stone floor and reads the printed
 * draw line and uniforms of the spot. The default run checks shader, textures and uniforms, a
 * config file changes the beam size and drops the shadow map, and twenty tick-and-frame pairs
 * compare the Gain uniform between runs.
 */
package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torreza.Play;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeamSpotTest {
    /** Steve, his light on at night, looks down at a stone floor ahead; a config file is written first if given. */
    static String play(Path dir, String config, String... more) throws Exception {
        // The config folder is made even when no file is written.
        Files.createDirectories(dir.resolve("config"));
        if (config != null) Files.writeString(dir.resolve("config/flashlight.json"), config);
        return Play.run(dir, "forge", Stream.concat(Stream.of("join Steve 0.5 64 0.5 0 60",
                "fill -4 63 -4 4 63 8 stone", "time night", "toggle Steve"), Stream.of(more)).toArray(String[]::new));
    }

    @Test
    void aLitPlayersSpotIsDrawnWithTheBeamShaderCookieAndShadowMap(@TempDir Path dir) throws Exception {
        String out = play(dir, null, "frame");
        // At least one vertex is required, and texture unit 2 is a dynamic texture with a numeric
        // id.
        assertTrue(Pattern.compile("\ndraw flashlight:beam_light QUADS [1-9]\\d* vertices; textures 0=minecraft:textures/atlas/blocks.png"
                + " 1=flashlight:textures/misc/beam_cookie.png 2=dynamic:\\d+\n").matcher(out).find(), out);
        // TanSpot is tan 30° = 0.577, matching the default beamAngle of 30, which the settings
        // screen shows as a 60° beam.
        for (String uniform : List.of("TanSpot = 0.577", "Gain = 1.700", "ShadowEnabled = 1.000", "ShadowSize = 64.000")) {
            assertTrue(out.contains("\n  " + uniform + "\n"), out);
        }
    }

    @Test
    void theSettingsSizeTheBeamAndTurnShadowsOff(@TempDir Path dir) throws Exception {
        String out = play(dir, "{\"beamAngle\": 45, \"shadowQuality\": 0}", "frame");
        // Without shadows the cookie moves to unit 2 and the line ends there, so no dynamic
        // texture is bound; TanSpot becomes tan 45° = 1.000.
        assertTrue(out.contains(" 2=flashlight:textures/misc/beam_cookie.png\n"), out);
        assertTrue(out.contains("\n  TanSpot = 1.000\n") && out.contains("\n  ShadowEnabled = 0.000\n"), out);
        assertFalse(out.contains("ShadowOrigin"), out);
    }

    @Test
    void flickerDimsAlikeForThePlayerAndTimeAndNeverWhenOff(@TempDir Path dir) throws Exception {
        String[] frames = Stream.generate(() -> Stream.of("tick", "frame")).limit(20).flatMap(s -> s).toArray(String[]::new);
        String flicker = "{\"flicker\": true, \"flickersPerMinute\": 30}";
        List<String> on = gains(play(dir.resolve("a"), flicker, frames));
        // A second run in its own folder must give the same twenty gains, so flicker does not vary
        // from run to run.
        assertEquals(on, gains(play(dir.resolve("b"), flicker, frames)));
        assertTrue(on.stream().anyMatch(g -> !g.equals("1.700")), on.toString());
        // Without a file flicker is off and every frame keeps the full 1.700.
        assertEquals(Collections.nCopies(20, "1.700"), gains(play(dir.resolve("c"), null, frames)));
    }

    private static List<String> gains(String out) {
        return Pattern.compile("\n  Gain = (\\S+)").matcher(out).results().map(m -> m.group(1)).toList();
    }
}
