// Stand-in (stubs/) for Minecraft's EntityWaterMob.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly, unlike Minecraft, where it extends EntityLiving.
 */
public abstract class EntityWaterMob extends EntityLivingBase
{
    public EntityWaterMob(World world) { super(world); }
}
