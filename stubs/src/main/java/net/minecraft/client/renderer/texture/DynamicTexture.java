// Stand-in for Minecraft's dynamic textures: an image in memory with a GL id, live until closed.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

public class DynamicTexture implements AutoCloseable {
    private static final Map<Integer, DynamicTexture> LIVE = new HashMap<>();
    private static int nextId = 1;
    private final int id = nextId++;
    private NativeImage pixels;
    private boolean uploaded;

    public DynamicTexture(int width, int height, boolean clear) {
        this.pixels = new NativeImage(width, height, clear);
        LIVE.put(id, this);
    }

    /** The live texture with that GL id, or null. */
    public static DynamicTexture byId(int id) {
        return LIVE.get(id);
    }

    public int m_117963_() {
        return id;
    }

    public NativeImage m_117991_() {
        return pixels;
    }

    public void m_117985_() {
        if (pixels == null) throw new IllegalStateException("texture closed");
        uploaded = true;
    }

    public boolean uploaded() {
        return uploaded;
    }

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
        LIVE.remove(id);
    }
}
