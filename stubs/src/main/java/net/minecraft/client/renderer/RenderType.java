// Stand-in for Minecraft's render types: the chunk layers.
package net.minecraft.client.renderer;

public enum RenderType {
    SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT;

    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }
}
