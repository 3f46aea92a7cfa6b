/*
 * Holds the client preferences as one lazily loaded instance that is shared and edited in place.
 * get() loads it from a pretty-printed JSON file, writing defaults when the file is absent,
 * unreadable or parses to null; load and save both pass the numeric fields through clamp.
 * shadowMapSize and tanBeam turn the stored settings into render values.
 */
package com.torreza.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.Mth;
import net.minecraftforge.fml.loading.FMLPaths;

/** Client-side preferences, stored in the config directory. */
public final class FlashlightConfig {
    /** Half-angle of the cone, in degrees. */
    public static final int MIN_BEAM_ANGLE = 10;
    public static final int MAX_BEAM_ANGLE = 60;

    public static final int MIN_FLICKERS_PER_MINUTE = 1;
    public static final int MAX_FLICKERS_PER_MINUTE = 30;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, inside the loader's config directory.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("flashlight.json");

    private static FlashlightConfig current;

    /** Half-angle of the cone, in degrees. */
    public int beamAngle = 30;
    public boolean flicker = false;
    public int flickersPerMinute = 4;
    /** Lazy particles drifting in the beam. */
    public boolean dust = true;
    /** 0 turns shadows off; higher levels use a larger shadow map. */
    public int shadowQuality = 2;

    /**
     * The first call reads the file and later calls return the same object, so the screen's edits
     * are seen by every later caller at once.
     */
    public static FlashlightConfig get() {
        if (current == null) current = load();
        return current;
    }

    /** The shadow-map side length for the quality level, in texels. */
    public int shadowMapSize() {
        // Any level other than 0 or 1 falls to 64; the screen offers only 0, 1 and 2.
        return switch (shadowQuality) {
            case 0 -> 0;
            case 1 -> 40;
            default -> 64;
        };
    }

    /** Slope of the beam's edge. */
    public double tanBeam() {
        // For 30 degrees this is about 0.577; at the limits it runs from about 0.176 at 10 degrees
        // to about 1.732 at 60.
        return Math.tan(Math.toRadians(this.beamAngle));
    }

    public void save() {
        // Bounds are applied before writing, so a file written here carries in-range values; an
        // IOException is logged, not thrown, and the in-memory values stay.
        clamp();
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer out = Files.newBufferedWriter(FILE)) {
                GSON.toJson(this, out);
            }
        } catch (IOException e) {
            FlashlightModClient.LOGGER.warn("Couldn't save {}", FILE, e);
        }
    }

    private static FlashlightConfig load() {
        FlashlightConfig config = null;
        if (Files.exists(FILE)) {
            try (Reader in = Files.newBufferedReader(FILE)) {
                // Gson builds the object through the implicit no-argument constructor, so keys
                // missing from the file keep the field defaults.
                config = GSON.fromJson(in, FlashlightConfig.class);
            } catch (IOException | JsonParseException e) {
                FlashlightModClient.LOGGER.warn("Couldn't read {}, using defaults", FILE, e);
            }
        }
        // A missing, unreadable or null-parsing file leads to a fresh instance that is written out
        // at once, replacing a corrupt file with defaults.
        if (config == null) {
            config = new FlashlightConfig();
            config.save();
        }
        // Also bounds hand-edited values that came straight from the file.
        config.clamp();
        return config;
    }

    private void clamp() {
        // Each field goes through Mth.m_14045_ with its MIN and MAX constants, shadowQuality with
        // 0 and 2.
        this.beamAngle = Mth.m_14045_(this.beamAngle, MIN_BEAM_ANGLE, MAX_BEAM_ANGLE);
        this.flickersPerMinute = Mth.m_14045_(this.flickersPerMinute, MIN_FLICKERS_PER_MINUTE, MAX_FLICKERS_PER_MINUTE);
        this.shadowQuality = Mth.m_14045_(this.shadowQuality, 0, 2);
    }
}
