/*
 * Writes config/flashlight.json before a forge run, opens the settings with J, and checks the
 * screen and the saved file for values outside their ranges and for a file that is missing, empty
 * or broken.
 */
package com.torreza.client;

import static com.torreza.client.SettingsScreenTest.assertSaved;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torreza.Play;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class SettingsFileTest {
    static String open(Path dir, String file, String... more) throws Exception {
        // With a null file nothing is written and the config folder is not made here.
        if (file != null) Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("flashlight.json"), file);
        return Play.run(dir, "forge", Stream.concat(Stream.of("join Steve", "press J", "tick", "screen"),
                Stream.of(more)).toArray(String[]::new));
    }

    @Test
    void outOfRangeValuesAreClamped(@TempDir Path dir) throws Exception {
        String out = open(dir, "{\"beamAngle\": 75, \"flicker\": true, \"flickersPerMinute\": -2,"
                + " \"dust\": false, \"shadowQuality\": 5}", "click 6");
        assertTrue(out.contains("""
                1. Beam Size: 120° [active]
                2. Flicker: ON [active]
                3. Flicker Rate: 1 a minute [active]
                4. Shadows: High [active]
                5. Dust: OFF [active]
                """), out);
        // Saved values are clamped: beamAngle 75 to 60, shown doubled as 120°; flickersPerMinute
        // -2 to 1; shadowQuality 5 to 2, labelled High.
        assertSaved(dir, "{beamAngle: 60, flicker: true, flickersPerMinute: 1, dust: false, shadowQuality: 2}");
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = {"", "{\"beamAngle\": 40,"})
    void aMissingEmptyOrBrokenFileGivesTheDefaultsWrittenBack(String file, @TempDir Path dir) throws Exception {
        String out = open(dir, file);
        // Flicker Rate is inactive because flicker is off.
        assertTrue(out.contains("""
                Flashlight Settings
                1. Beam Size: 60° [active]
                2. Flicker: OFF [active]
                3. Flicker Rate: 4 a minute [inactive]
                4. Shadows: High [active]
                5. Dust: ON [active]
                6. Done [active]
                """), out);
        // No Done click is made, so the defaults reach the file without one.
        assertSaved(dir, "{beamAngle: 30, flicker: false, flickersPerMinute: 4, dust: true, shadowQuality: 2}");
    }
}
