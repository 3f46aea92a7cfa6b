// Stand-in for Minecraft's invisible light block, whose level property sets its light.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty f_153657_ = new IntegerProperty("level", 0, 15);

    public LightBlock() {
        super("light", false, RenderShape.INVISIBLE, "translucent", f_153657_, BlockStateProperties.f_61362_);
    }
}
