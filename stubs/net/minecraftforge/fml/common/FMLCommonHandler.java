// Stand-in (stubs/) for FML's FMLCommonHandler: knows the running server.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }
    public MinecraftServer getMinecraftServerInstance() { return server; }
    public void handleServerAboutToStart(MinecraftServer server) { this.server = server; }
    public void handleServerStopped() { server = null; }
}
