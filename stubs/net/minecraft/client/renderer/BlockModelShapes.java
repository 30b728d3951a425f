// Stand-in (stubs/) for Minecraft's BlockModelShapes.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.statemap.BlockStateMapper;

public class BlockModelShapes
{
    private final BlockStateMapper field_178126_b = new BlockStateMapper();

    public BlockStateMapper func_178120_a() { return field_178126_b; }
}
