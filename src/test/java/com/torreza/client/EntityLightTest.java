package com.torreza.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torreza.Play;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityLightTest {
    @Test
    void anotherPlayersBeamRaisesAnEntitysBlockLightKeepingItsSkyLight(@TempDir Path dir) throws Exception {
        String out = Play.run(dir, "forge", "join Steve 0.5 64 0.5 0 0", "join Alex 0.5 64 6.5 180 0",
                "time night", "toggle Steve", "frame");
        assertTrue(out.endsWith("Steve light block 0 sky 4\nAlex light block 15 sky 4\n"), out);
    }

    @Test
    void noLightFromTheEntitysOwnBeamNorPastABlockInBetween(@TempDir Path dir) throws Exception {
        // Steve looks straight down, along his own beam; Alex looks at Bob over a stone block, then it goes.
        String out = Play.run(dir, "forge", "join Steve 0.5 64 0.5 0 90", "join Alex 10.5 64 0.5 0 0",
                "join Bob 10.5 64 6.5", "block 10 65 3 stone", "time night", "toggle Steve", "toggle Alex",
                "frame", "block 10 65 3 air", "frame");
        assertTrue(out.contains("Steve light block 0 sky 4\nAlex light block 0 sky 4\nBob light block 0 sky 4\n"), out);
        assertTrue(out.endsWith("Steve light block 0 sky 4\nAlex light block 0 sky 4\nBob light block 15 sky 4\n"), out);
    }

    @Test
    void theBeamNeverLowersTheLight(@TempDir Path dir) throws Exception {
        // 40 blocks out the beam gives 4; a light block beside Alex gives 14, which the beam keeps.
        String out = Play.run(dir, "forge", "join Steve 0.5 64 0.5 0 0", "join Alex 0.5 64 40.5",
                "time night", "toggle Steve", "frame", "block 1 64 40 light", "frame");
        assertTrue(out.contains("Alex light block 4 sky 4\n"), out);
        assertTrue(out.endsWith("Alex light block 14 sky 4\n"), out);
    }
}
