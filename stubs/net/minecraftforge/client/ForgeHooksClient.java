// Stand-in (stubs/) for Forge's ForgeHooksClient: the chunk render layer being drawn.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class ForgeHooksClient
{
    static final ThreadLocal<BlockRenderLayer> renderLayer = new ThreadLocal<>();

    public static void setRenderLayer(BlockRenderLayer layer) { renderLayer.set(layer); }
}
