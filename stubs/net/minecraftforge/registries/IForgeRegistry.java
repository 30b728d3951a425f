// Stand-in (stubs/) for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V>
{
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    boolean containsValue(V value);
    V getValue(ResourceLocation key);

    interface AddCallback<V extends IForgeRegistryEntry<V>>
    {
        void onAdd(IForgeRegistryInternal<V> owner, RegistryManager stage, int id, V obj, V oldObj);
    }
}
