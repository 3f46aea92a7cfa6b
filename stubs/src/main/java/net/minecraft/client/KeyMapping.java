// Stand-in for Minecraft's key mappings: a press of the bound key queues a click, consumed one at a time.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    /** The game's own mappings and those the mods register; only these take keys. */
    public static void register(KeyMapping mapping) {
        ALL.add(mapping);
    }

    /** A press of a key: every mapping bound to it gets a click. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.clicks++;
        }
    }

    public boolean m_90859_() {
        if (this.clicks == 0) return false;
        this.clicks--;
        return true;
    }

    /** Whether both are bound to the same key. */
    public boolean m_90850_(KeyMapping other) {
        return this.key == other.key;
    }

    public String getName() {
        return this.name;
    }
}
