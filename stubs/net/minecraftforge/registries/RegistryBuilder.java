// Stand-in (stubs/) for Forge's RegistryBuilder.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public class RegistryBuilder<T extends IForgeRegistryEntry<T>>
{
    private ResourceLocation registryName;
    private Class<T> registryType;
    private boolean allowModifications;
    private IForgeRegistry.AddCallback<T> addCallback;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    public RegistryBuilder<T> setType(Class<T> type) {
        registryType = type;
        return this;
    }

    public RegistryBuilder<T> add(IForgeRegistry.AddCallback<T> add) {
        addCallback = add;
        return this;
    }

    public RegistryBuilder<T> allowModification() {
        allowModifications = true;
        return this;
    }

    public IForgeRegistry<T> create() {
        final ForgeRegistry<T> registry = new ForgeRegistry<>(registryType, allowModifications, RegistryManager.ACTIVE);
        registry.add = addCallback;
        RegistryManager.ACTIVE.registries.put(registryName, registry);
        return registry;
    }
}
