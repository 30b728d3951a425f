// Stand-in (stubs/) for Minecraft's BlockStateMapper: the model variant of each block state.
package net.minecraft.client.renderer.block.statemap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public class BlockStateMapper
{
    private final Map<Block, Map<IBlockState, ModelResourceLocation>> variants = new HashMap<>();

    public void putVariant(IBlockState state, ModelResourceLocation location) { variants.computeIfAbsent(state.func_177230_c(), block -> new LinkedHashMap<>()).put(state, location); }
    /**
     * Lists only states added with putVariant; Minecraft derives them from state mappers.
     */
    public Map<IBlockState, ModelResourceLocation> func_188181_b(Block block) { return variants.getOrDefault(block, new HashMap<>()); }
}
