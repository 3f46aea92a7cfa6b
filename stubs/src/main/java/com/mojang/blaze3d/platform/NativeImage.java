// Stand-in for blaze3d's images in memory: pixels packed as ints, as the GPU is given them.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * Ignores clear, always zeroing; the real class zeroes pixels only when clear is true.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void m_84988_(int x, int y, int abgr) {
        pixels[index(x, y)] = abgr;
    }

    public int m_84985_(int x, int y) {
        return pixels[index(x, y)];
    }

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("image closed");
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return x + y * width;
    }

    @Override
    public void close() {
        pixels = null;
    }
}
