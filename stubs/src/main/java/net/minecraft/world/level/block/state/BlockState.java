// Stand-in for Minecraft's block states: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block) {
        this.block = block;
        this.values = new LinkedHashMap<>();
        for (Property<?> p : block.properties) values.put(p, p.defaultValue());
    }

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(block);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.solid ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos);
    }

    public boolean m_280296_() {
        return block.solid;
    }

    public RenderShape m_60799_() {
        return block.renderShape;
    }

    public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
        return Vec3.f_82478_;
    }

    /** The seed for the random model variant at a position. */
    public long m_60726_(BlockPos pos) {
        // The x term is multiplied as a long here, while Minecraft multiplies it as an int first,
        // so seeds differ once x reaches 687 or -687.
        long seed = (pos.m_123341_() * 3129871L) ^ pos.m_123343_() * 116129781L ^ pos.m_123342_();
        return seed * seed * 42317861L + seed * 11L >> 16;
    }

    public FluidState m_60819_() {
        boolean water = block == Blocks.f_49990_
                || values.containsKey(BlockStateProperties.f_61362_) && (Boolean) values.get(BlockStateProperties.f_61362_);
        return water ? FluidState.WATER : FluidState.EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(property.getName() + " not on " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.allows(value)) {
            throw new IllegalArgumentException(property.getName() + "=" + value + " not on " + block);
        }
        // Each call makes a new state, so states must be compared with equals, not ==, unlike
        // Minecraft's shared state instances.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        // Prints minecraft:name[...], where Minecraft prints Block{minecraft:name}[...].
        return block + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
