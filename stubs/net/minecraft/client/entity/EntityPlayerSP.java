// Stand-in (stubs/) for Minecraft's EntityPlayerSP.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer
{
    public EntityPlayerSP(World world) { super(world); }
}
