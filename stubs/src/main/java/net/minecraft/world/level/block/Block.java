// Stand-in for Minecraft's blocks: name, shape, render shape and layer, properties and default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public final String name;
    /** A full cube for collision and outline; otherwise both are empty. */
    public final boolean solid;
    public final RenderShape renderShape;
    /** The chunk render layer: solid, cutout, cutout_mipped or translucent. */
    public final String layer;
    public final Property<?>[] properties;
    private final BlockState defaultState;

    public Block(String name, boolean solid, RenderShape renderShape, String layer, Property<?>... properties) {
        this.name = name;
        this.solid = solid;
        this.renderShape = renderShape;
        this.layer = layer;
        this.properties = properties;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public static boolean m_49916_(VoxelShape shape) {
        return shape == VoxelShape.BLOCK;
    }

    /** A face shows unless an opaque full cube covers it. */
    public static boolean m_152444_(BlockState state, BlockGetter level, BlockPos pos, Direction face, BlockPos neighborPos) {
        BlockState neighbor = level.m_8055_(neighborPos);
        return !(neighbor.getBlock().solid && neighbor.getBlock().layer.equals("solid"));
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
