// Stand-in for Minecraft's block render layers: a block's layer.
package net.minecraft.client.renderer;

import java.util.Locale;

import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    public static RenderType m_109282_(BlockState state) {
        return RenderType.valueOf(state.getBlock().layer.toUpperCase(Locale.ROOT));
    }
}
