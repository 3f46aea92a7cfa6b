// Stand-in for Minecraft's atlas sprites: where a sprite lies in its atlas, and its pixels.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0;
    private final float v0;
    private final float size;

    public TextureAtlasSprite(SpriteContents contents, float u0, float v0, float size) {
        this.contents = contents;
        this.u0 = u0;
        this.v0 = v0;
        this.size = size;
    }

    /** The atlas u of a sprite u from 0 to 16. */
    public float m_118367_(double u) {
        return u0 + size * (float) u / 16.0f;
    }

    public float m_118393_(double v) {
        return v0 + size * (float) v / 16.0f;
    }

    public SpriteContents m_245424_() {
        return contents;
    }
}
