/*
 * Drives the settings screen in child-process games by clicking buttons and sliding sliders, and
 * checks both the printed screen and the saved config/flashlight.json. Beam Size shows twice the
 * saved beamAngle, and sliders map a 0 to 1 position onto each setting's range.
 */
package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.torreza.Play;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SettingsScreenTest {
    static void assertSaved(Path dir, String json) throws Exception {
        // Both sides are parsed, so key order and spacing do not matter, and the lenient Gson
        // parser accepts the unquoted keys of the expected text.
        assertEquals(JsonParser.parseString(json),
                JsonParser.parseString(Files.readString(dir.resolve("config/flashlight.json"))));
    }

    @Test
    void jOpensTheSettingsWhichApplyAndDoneSaves(@TempDir Path dir) throws Exception {
        // Slide 1 at 0.2 gives 10 + 0.2 * 50 = 20, shown as 40°; slide 3 at 0 gives 1; one click
        // on Shadows goes from High round to Off.
        String out = Play.run(dir, "forge", "join Steve", "press J", "tick",
                "slide 1 0.2", "click 2", "slide 3 0", "click 4", "click 5", "screen", "click 6", "screen");
        assertTrue(out.contains("""
                Flashlight Settings
                1. Beam Size: 40° [active]
                2. Flicker: ON [active]
                3. Flicker Rate: 1 a minute [active]
                4. Shadows: Off [active]
                5. Dust: OFF [active]
                6. Done [active]
                no screen
                """), out);
        assertSaved(dir, "{beamAngle: 20, flicker: true, flickersPerMinute: 1, dust: false, shadowQuality: 0}");
    }

    @ParameterizedTest
    @CsvSource({"forge, mods, click 6", "fabric, modmenu, press ESCAPE"})
    void closingGoesBackToTheScreenBeneath(String loader, String open, String close, @TempDir Path dir) throws Exception {
        // The open command is given twice, so closing once must uncover the first settings screen,
        // which already shows the change, and closing again leaves no screen.
        String out = Play.run(dir, loader, open, open, "click 5", close, "screen", close, "screen");
        assertTrue(out.contains("5. Dust: OFF [active]\n6. Done [active]\nno screen\n"), out);
        assertTrue(Files.readString(dir.resolve("config/flashlight.json")).contains("\"dust\": false"));
    }

    @Test
    void slidersRoundToTheNearestStepAndStopAtTheEnds(@TempDir Path dir) throws Exception {
        String out = Play.run(dir, "forge", "join Steve", "press J", "tick", "click 2",
                "slide 1 0.508", "slide 3 0.5", "screen", "slide 1 -3", "slide 3 7", "screen", "click 6");
        // 10 + 0.508 * 50 = 35.4 and 1 + 0.5 * 29 = 15.5
        assertTrue(out.contains("1. Beam Size: 70° [active]"), out);
        // 15.5 becomes 16, so a half rounds up.
        assertTrue(out.contains("3. Flicker Rate: 16 a minute [active]"), out);
        // Positions past the ends stop at 10 and 30.
        assertTrue(out.contains("1. Beam Size: 20° [active]"), out);
        assertTrue(out.contains("3. Flicker Rate: 30 a minute [active]"), out);
        assertSaved(dir, "{beamAngle: 10, flicker: true, flickersPerMinute: 30, dust: true, shadowQuality: 2}");
    }

    @Test
    void flickerRateTakesDragsOnlyWhileFlickerIsOn(@TempDir Path dir) throws Exception {
        // A drag on the rate while flicker is off leaves it at 4.
        String out = Play.run(dir, "forge", "join Steve", "press J", "tick",
                "slide 3 1", "screen", "click 2", "screen", "click 2", "screen");
        assertEquals(List.of("3. Flicker Rate: 4 a minute [inactive]", "3. Flicker Rate: 4 a minute [active]",
                "3. Flicker Rate: 4 a minute [inactive]"), out.lines().filter(l -> l.startsWith("3. ")).toList());
    }
}
