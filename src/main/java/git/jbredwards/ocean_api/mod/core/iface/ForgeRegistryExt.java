package git.jbredwards.ocean_api.mod.core.iface;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraftforge.registries.IForgeRegistryInternal;
import net.minecraftforge.registries.RegistryManager;

import org.jetbrains.annotations.ApiStatus;

/**
 * Extends {@link net.minecraftforge.registries.ForgeRegistry}
 * adds additional methods needed for OceanAPI
 * i.e. unregistering objects from within the registry
 *
 */
@ApiStatus.Internal
public interface ForgeRegistryExt
{
    /**
     * Unregisters objects from within this registry. The callback may be null. When given, it
     * receives the registry, the stage, the numeric id and the object.
     */
    void ocean_api$remove(@Nullable RemoveCallback callback);

    @FunctionalInterface
    @ApiStatus.Internal
    interface RemoveCallback
    {
        void onRemove(@Nonnull IForgeRegistryInternal<?> registry, @Nonnull RegistryManager stage, int id, @Nonnull Object item);
    }
}
