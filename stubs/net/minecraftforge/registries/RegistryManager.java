// Stand-in (stubs/) for Forge's RegistryManager: the registries of one stage.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class RegistryManager
{
    public static final RegistryManager ACTIVE = new RegistryManager();
    public static final RegistryManager VANILLA = new RegistryManager();
    public static final RegistryManager FROZEN = new RegistryManager();
    final Map<ResourceLocation, ForgeRegistry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(ResourceLocation key) { return (ForgeRegistry<V>)registries.get(key); }
}
