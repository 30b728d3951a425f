// Stand-in (stubs/) for Minecraft's WorldServer.
package net.minecraft.world;

public class WorldServer extends World
{
    public WorldServer(WorldProvider provider) { super(provider, false); }
}
