// Stand-in (stubs/) for Minecraft's WorldClient.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World
{
    public WorldClient(WorldProvider provider) { super(provider, true); }
}
