// Stand-in (stubs/) for Minecraft's WorldServer: animals and water mobs die where animals don't spawn.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World
{
    private final MinecraftServer field_73061_a;

    public WorldServer(WorldProvider provider) { this(new MinecraftServer(null, null), provider); }

    public WorldServer(MinecraftServer server, WorldProvider provider) {
        super(provider, false);
        field_73061_a = server;
    }

    /**
     * Only water mobs are removed, and the entity is not updated; the real method also removes
     * animals, and NPCs when those are off, then updates the entity.
     */
    public void func_72866_a(Entity entityIn, boolean forceUpdate) {
        if(!func_175735_ai() && entityIn instanceof EntityWaterMob) entityIn.func_70106_y();
    }

    private boolean func_175735_ai() { return field_73061_a.func_71268_U(); }
}
