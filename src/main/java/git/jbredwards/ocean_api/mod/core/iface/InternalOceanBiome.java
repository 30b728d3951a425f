/*
 * Attaches lazily created ocean data to a Biome, which must implement this interface at runtime
 * because get casts it directly; get creates and stores an empty record on first use, so later
 * calls return that same object.
 */
package git.jbredwards.ocean_api.mod.core.iface;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.world.biome.Biome;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface InternalOceanBiome
{
    @Nullable
    OceanInfo ocean_api$info();
    void ocean_api$info(@Nullable OceanInfo info);

    @Nonnull
    static OceanInfo get(@Nonnull Biome biome) {
        OceanInfo oceanInfo = ((InternalOceanBiome)biome).ocean_api$info();
        // The assignment inside the call stores the new record and also keeps it for the return.
        if(oceanInfo == null) ((InternalOceanBiome)biome).ocean_api$info(oceanInfo = new OceanInfo());
        return oceanInfo;
    }

    @ApiStatus.Internal
    final class OceanInfo
    {
        @Nullable
        public Integer fogColor, activeFogColor, surfaceColor, activeSurfaceColor;
        @Nullable
        public Biome deepOcean, shallowOcean, shoreOcean;
        @Nullable
        public IBlockState topBlock;
    }
}
