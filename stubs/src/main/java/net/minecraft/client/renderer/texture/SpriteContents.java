// Stand-in for Minecraft's sprite contents: size, and which pixels are clear (a checker for cutout sprites).
package net.minecraft.client.renderer.texture;

public class SpriteContents {
    private final int width;
    private final int height;
    private final boolean cutout;

    public SpriteContents(int width, int height, boolean cutout) {
        this.width = width;
        this.height = height;
        this.cutout = cutout;
    }

    public int m_246492_() {
        return width;
    }

    public int m_245330_() {
        return height;
    }

    public boolean m_245970_(int frame, int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IndexOutOfBoundsException(x + ", " + y);
        return cutout && (x + y) % 2 == 0;
    }
}
