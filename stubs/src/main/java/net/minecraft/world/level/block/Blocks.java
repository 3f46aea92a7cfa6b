// Stand-in for Minecraft's block list: the blocks the mod names and those the host places, by name.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    public static final Block AIR = add(new Block("air", false, RenderShape.INVISIBLE, "solid"));
    public static final Block STONE = add(new Block("stone", true, RenderShape.MODEL, "solid"));
    public static final Block DIRT = add(new Block("dirt", true, RenderShape.MODEL, "solid"));
    public static final Block SAND = add(new Block("sand", true, RenderShape.MODEL, "solid"));
    public static final Block GRAVEL = add(new Block("gravel", true, RenderShape.MODEL, "solid"));
    public static final Block GLASS = add(new Block("glass", true, RenderShape.MODEL, "cutout"));
    public static final Block OAK_LEAVES = leaves("oak_leaves");
    public static final Block f_49990_ = add(new Block("water", false, RenderShape.LIQUID, "translucent"));
    public static final Block f_152480_ = add(new LightBlock());
    // Foliage that is not in the leaves tag.
    public static final Block f_152541_ = foliage("azalea");
    public static final Block f_152542_ = foliage("flowering_azalea");
    public static final Block f_152545_ = foliage("cave_vines");
    public static final Block f_152546_ = foliage("cave_vines_plant");
    public static final Block f_50571_ = foliage("vine");
    public static final Block f_50685_ = foliage("sweet_berry_bush");
    public static final Block f_220833_ = foliage("mangrove_roots");
    public static final Block f_152543_ = foliage("spore_blossom");

    private static Block add(Block block) {
        BY_NAME.put(block.name, block);
        return block;
    }

    private static Block foliage(String name) {
        return add(new Block(name, true, RenderShape.MODEL, "cutout_mipped"));
    }

    /**
     * Only oak leaves join the leaves tag here; Minecraft's tag holds every kind of leaves.
     */
    private static Block leaves(String name) {
        Block block = foliage(name);
        BlockTags.f_13035_.add(block);
        return block;
    }
}
