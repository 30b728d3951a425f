// Stand-in (stubs/) for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V>
{
    Class<V> getRegistrySuperType();
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValuesCollection();

    interface AddCallback<V extends IForgeRegistryEntry<V>>
    {
        void onAdd(IForgeRegistryInternal<V> owner, RegistryManager stage, int id, V obj, V oldObj);
    }
}
