package com.torreza.client;

import java.util.UUID;

/** A cheap noise that dims the light for a moment now and then. */
final class Flicker {
    private Flicker() {}

    /** Brightness for a player at a given time; depends only on the inputs, so every client agrees. */
    static float brightness(UUID player, double seconds) {
        // Read on every call, so settings changes take effect at once.
        FlashlightConfig config = FlashlightConfig.get();
        if (!config.flicker) return 1f;

        // Each slot holds at most one flicker; 4 per minute gives 15-second slots.
        double slot = 60.0 / config.flickersPerMinute;
        long index = (long) Math.floor(seconds / slot);
        long seed = player.getLeastSignificantBits() ^ player.getMostSignificantBits();

        // The previous slot is checked in case its flicker runs past the slot boundary, which only
        // happens when length exceeds slot.
        for (long i = index - 1; i <= index; i++) {
            long h = mix(seed + i * 0x9E3779B97F4A7C15L);

            double length = 0.15 + unit(h >>> 8) * 0.55;
            double start = i * slot + unit(h >>> 24) * Math.max(0, slot - length);

            double into = seconds - start;
            if (into < 0 || into >= length) continue;

            // Chatter: jump to a new level every 0.05 seconds instead of interpolating.
            int step = (int) (into / 0.05);
            // The level jumps every 0.05 s; below 0.35 gives 0.04, below 0.70 gives 0.49 to 0.63,
            // otherwise full.
            double level = unit(mix(h + step * 31L) >>> 16);

            if (level < 0.35) return 0.04f;
            if (level < 0.70) return 0.35f + (float) level * 0.4f;
            return 1f;
        }
        return 1f;
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private static double unit(long bits) {
        // The low 24 bits scaled to a value in [0, 1).
        return (bits & 0xFFFFFFL) / (double) 0x1000000L;
    }
}
