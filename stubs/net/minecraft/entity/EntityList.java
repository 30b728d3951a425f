// Stand-in (stubs/) for Minecraft's EntityList.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityList
{
    public static Entity func_191304_a(Class<? extends Entity> clazz, World world) {
        try { return clazz.getConstructor(World.class).newInstance(world); }
        catch(ReflectiveOperationException e) { return null; }
    }
}
