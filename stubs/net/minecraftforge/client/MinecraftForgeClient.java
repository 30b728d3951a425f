// Stand-in (stubs/) for Forge's MinecraftForgeClient.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient
{
    public static BlockRenderLayer getRenderLayer() { return ForgeHooksClient.renderLayer.get(); }
}
