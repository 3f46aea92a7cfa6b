// Stand-in for Minecraft's block renderer: a cube model of the block's sprite for blocks rendered as models.
package net.minecraft.client.renderer.block;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /** Corners of a face in its two other axes, in order around it. */
    private static final float[][] CORNERS = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};

    public BakedModel m_110910_(BlockState state) {
        if (state.m_60799_() != RenderShape.MODEL) return (s, face, random) -> List.of();
        Block block = state.getBlock();
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_)
                .apply(new ResourceLocation("block/" + block.name));
        // Leaves are tinted with the foliage color, as their model asks.
        int tint = BlockTags.f_13035_.contains(block) ? 0 : -1;
        return (s, face, random) -> face == null ? List.of() : List.of(face(face, sprite, tint));
    }

    /** The face of the unit cube: per vertex x, y, z, color, u, v, light, normal. */
    private static BakedQuad face(Direction face, TextureAtlasSprite sprite, int tint) {
        int[] normal = {face.m_122429_(), face.m_122430_(), face.m_122431_()};
        int axis = normal[0] != 0 ? 0 : normal[1] != 0 ? 1 : 2;
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            float[] p = new float[3];
            p[axis] = normal[axis] > 0 ? 1 : 0;
            p[(axis + 1) % 3] = CORNERS[i][0];
            p[(axis + 2) % 3] = CORNERS[i][1];
            int k = i * 8;
            for (int c = 0; c < 3; c++) data[k + c] = Float.floatToRawIntBits(p[c]);
            data[k + 3] = -1;
            data[k + 4] = Float.floatToRawIntBits(sprite.m_118367_(CORNERS[i][0] * 16));
            data[k + 5] = Float.floatToRawIntBits(sprite.m_118393_(CORNERS[i][1] * 16));
            data[k + 7] = (normal[0] * 127 & 0xFF) | (normal[1] * 127 & 0xFF) << 8 | (normal[2] * 127 & 0xFF) << 16;
        }
        return new BakedQuad(data, tint, face, sprite, true);
    }
}
