// Stand-in (stubs/) for Forge's IForgeRegistryInternal.
package net.minecraftforge.registries;

public interface IForgeRegistryInternal<V extends IForgeRegistryEntry<V>> extends IForgeRegistry<V> {}
