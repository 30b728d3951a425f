// Stand-in (stubs/) for Forge's IForgeRegistryModifiable.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryModifiable<V extends IForgeRegistryEntry<V>> extends IForgeRegistry<V>
{
    V remove(ResourceLocation key);
}
