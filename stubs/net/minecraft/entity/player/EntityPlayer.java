// Stand-in (stubs/) for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
    public final InventoryPlayer field_71071_by = new InventoryPlayer();

    public EntityPlayer(World world) { super(world); }

    /**
     * Always false, unlike Minecraft, which reports whether the player is in creative mode.
     */
    public boolean func_184812_l_() { return false; }
}
