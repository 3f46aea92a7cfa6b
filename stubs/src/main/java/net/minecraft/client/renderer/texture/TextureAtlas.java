// Stand-in for Minecraft's texture atlases: each sprite gets a 16x16 slot of a 1024x1024 atlas, in the order asked for.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final int SLOTS = 64;
    private static final Map<ResourceLocation, Integer> SLOT = new HashMap<>();

    /** Only the block atlas is stitched here. */
    public TextureAtlas(ResourceLocation location) {
        if (!location.equals(f_118259_)) throw new IllegalArgumentException("no atlas " + location);
    }

    /** A block's sprite is clear in a checker where the block is drawn in a cutout layer. */
    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        int slot = SLOT.computeIfAbsent(name, n -> SLOT.size());
        String path = name.path();
        Block block = Blocks.BY_NAME.get(path.substring(path.lastIndexOf('/') + 1));
        boolean cutout = block != null && block.layer.startsWith("cutout");
        return new TextureAtlasSprite(new SpriteContents(16, 16, cutout),
                (float) (slot % SLOTS) / SLOTS, (float) (slot / SLOTS) / SLOTS, 1.0f / SLOTS);
    }
}
