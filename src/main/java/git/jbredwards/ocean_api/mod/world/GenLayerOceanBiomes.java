/*
 * Fills a grid of biome IDs with ocean biomes picked by temperature, read from noise sampled at
 * one-eighth coordinate scale. Each temperature maps to an ocean type. When that type has no
 * registered biomes, it falls back to a milder type and finally to NORMAL. A random biome of the
 * chosen type is then drawn with the supplied RNG. The owner layer, when given, is reseeded per
 * cell so the draws depend on world position.
 */
package git.jbredwards.ocean_api.mod.world;

import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.api.OceanType;
import git.jbredwards.ocean_api.mod.world.noise.Noise3D;

import java.util.function.IntUnaryOperator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.IntCache;

/**
 * Generates a layer of random biomes from {@link OceanAPI}
 *
 * @see GenLayerOceanMask
 *
 */
public class GenLayerOceanBiomes extends GenLayer
{
    @Nonnull
    protected final Noise3D noise;

    public GenLayerOceanBiomes(long seed, @Nonnull Noise3D noiseIn) {
        super(seed);
        noise = noiseIn;
    }

    @Override
    @Nonnull
    public int[] func_75904_a(int areaX, int areaZ, int areaWidth, int areaHeight) {
        return getInts(areaX, areaZ, areaWidth, areaHeight, IntCache.func_76445_a(areaWidth * areaHeight),
                noise, this::func_75902_a, this);
    }

    //static so it can be used without a GenLayer owner
    @Nonnull
    public static int[] getInts(int areaX, int areaZ, int areaWidth, int areaHeight, @Nonnull int[] out, @Nonnull Noise3D noise, @Nonnull IntUnaryOperator rng, @Nullable GenLayer owner) {
        for(int x = 0; x < areaWidth; ++x) {
            for(int z = 0; z < areaHeight; ++z) {
                //required preceding x/z cache adjustment
                if(owner != null) owner.func_75903_a(x + areaX, z + areaZ);

                // Dividing by 8 makes cells 8 blocks apart differ by one noise unit, so
                // neighbouring cells get similar temperatures.
                double temperature = noise.getValue((areaX + x) / 8.0, (areaZ + z) / 8.0);
                // The layout is row-major: with width 4, x=1 and z=2 lands at index 9.
                out[x + z * areaWidth] = Biome.func_185362_a(OceanAPI.getRandomBiome(getType(temperature), rng));
            }
        }

        return out;
    }

    @Nonnull
    private static OceanType getType(double temperature) {
        // Traced: -0.5 gives FROZEN, or COLD if FROZEN is empty; -0.3 gives COLD; 0.1 gives
        // NORMAL; 0.3 gives LUKEWARM. Each falls back to NORMAL when its candidates are empty.
        if(-0.4 > temperature) return firstNonEmpty(OceanType.FROZEN, OceanType.COLD);
        if(-0.2 > temperature) return firstNonEmpty(OceanType.COLD);
        if(0.4 < temperature) return firstNonEmpty(OceanType.WARM, OceanType.LUKEWARM);
        if(0.2 < temperature) return firstNonEmpty(OceanType.LUKEWARM);
        return OceanType.NORMAL;
    }

    @Nonnull
    private static OceanType firstNonEmpty(@Nonnull OceanType... types) {
        for(OceanType type : types) if(!OceanAPI.getBiomes(type).isEmpty()) return type;
        // NORMAL is returned without checking whether it has biomes.
        return OceanType.NORMAL;
    }
}
