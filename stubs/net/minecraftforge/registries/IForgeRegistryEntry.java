// Stand-in (stubs/) for Forge's IForgeRegistryEntry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V>
{
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();
    Class<V> getRegistryType();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T>
    {
        private ResourceLocation registryName;

        @Override
        public final T setRegistryName(ResourceLocation name) {
            if(registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
            registryName = name;
            return (T)this;
        }

        public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }

        /**
         * Returns the concrete class here; Forge returns the entry's registry type, such as Item
         * for any item.
         */
        @Override
        public final Class<T> getRegistryType() { return (Class<T>)getClass(); }
    }
}
