package git.jbredwards.ocean_api.api;

import git.jbredwards.ocean_api.mod.OceanAPIHelper;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.IntUnaryOperator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraftforge.common.BiomeManager;

import org.jetbrains.annotations.ApiStatus.AvailableSince;
import org.jetbrains.annotations.ApiStatus.Experimental;

/**
 * everything needed to get OceanAPI functionality
 */
@AvailableSince("1.0.0")
public final class OceanAPI
{
    /**
     * default ocean group biome weight, used when registering ocean group biomes
     */
    @AvailableSince("1.0.0")
    public static final int DEFAULT_WEIGHT = 1000;

    /**
     * registers all the info needed for a mod to register ocean group biomes independently
     */
    @AvailableSince("1.0.0")
    public static void registerOceanBiome(@Nonnull OceanType type, @Nonnull BiomeManager.BiomeEntry ocean, @Nonnull Biome deepOcean, @Nullable Biome shoreOcean) {
        // The shore ocean may be null when the group has no shore biome.
        OceanAPIHelper.registerOceanBiome(type, ocean, deepOcean, shoreOcean);
    }

    /**
     * removes a biome from the ocean registry
     */
    @AvailableSince("1.0.0")
    public static void removeOceanBiome(@Nonnull Biome biome) {
        OceanAPIHelper.removeOceanBiome(biome);
    }

    /**
     * gets the ocean biomes for a specific {@link OceanType}
     */
    @Nonnull
    @AvailableSince("1.0.0")
    public static List<BiomeManager.BiomeEntry> getBiomes(@Nonnull OceanType type) {
        return OceanAPIHelper.getBiomes(type);
    }

    /**
     * gets a random ocean biome
     * @param type the ocean group to pull from
     * @param rng function that picks a random index, expected to return an integer in the range of: {@code 0 <= i < bound}
     */
    @Nonnull
    @AvailableSince("1.0.0")
    public static Biome getRandomBiome(@Nonnull OceanType type, @Nonnull IntUnaryOperator rng) {
        // rng receives the bound and must return an index with 0 <= i < bound. This method passes
        // it through without checking the range.
        return OceanAPIHelper.getRandomBiome(type, rng);
    }

    /**
     * @return a deep ocean counterpart of the given ocean biome
     */
    @Nullable
    @AvailableSince("1.0.0")
    public static Biome getDeepOceanBiome(@Nonnull Biome ocean) {
        // Null when the given biome has no registered deep counterpart.
        return OceanAPIHelper.getDeepOceanBiome(ocean);
    }

    /**
     * @return a shallow ocean counterpart of the given ocean biome
     */
    @Nullable
    @AvailableSince("1.0.0")
    public static Biome getShallowOceanBiome(@Nonnull Biome ocean) {
        // Null when the given biome has no registered shallow counterpart.
        return OceanAPIHelper.getShallowOceanBiome(ocean);
    }

    /**
     * @return a shore counterpart of the given ocean biome
     */
    @Nullable
    @AvailableSince("1.0.0")
    public static Biome getShoreOceanBiome(@Nonnull Biome ocean) {
        // Null when the given biome has no registered shore counterpart.
        return OceanAPIHelper.getShoreOceanBiome(ocean);
    }

    /**
     * registers the water fog color of a biome
     */
    @AvailableSince("1.0.0")
    public static void registerWaterFogColor(@Nonnull Biome biome, int color) {
        OceanAPIHelper.registerWaterFogColor(biome, color);
    }

    /**
     * registers the water surface color of a biome
     */
    @AvailableSince("1.0.0")
    public static void registerWaterSurfaceColor(@Nonnull Biome biome, int color) {
        OceanAPIHelper.registerWaterSurfaceColor(biome, color);
    }

    @AvailableSince("1.0.0")
    public static int getWaterFogColor(@Nonnull Biome biome) {
        // Returns the fog color as an int, the same form as registerWaterFogColor takes.
        return OceanAPIHelper.getWaterFogColor(biome);
    }

    @AvailableSince("1.0.0")
    public static int getWaterSurfaceColor(@Nonnull Biome biome) {
        // Returns the surface color as an int, the same form as registerWaterSurfaceColor takes.
        return OceanAPIHelper.getWaterSurfaceColor(biome);
    }

    /**
     * register biome if you want monuments to spawn there
     */
    @AvailableSince("1.0.0")
    public static void registerOceanMonumentSpawnBiome(@Nonnull Biome biome) {
        // Registering for spawn is separate from registerOceanMonumentWaterBiome; a biome may need
        // both.
        OceanAPIHelper.registerOceanMonumentSpawnBiome(biome);
    }

    /**
     * register biome if you want monuments to generate there
     */
    @AvailableSince("1.0.0")
    public static void registerOceanMonumentWaterBiome(@Nonnull Biome biome) {
        // Separate from the spawn registration above; registering here alone doesn't add the biome
        // to the spawn set.
        OceanAPIHelper.registerOceanMonumentWaterBiome(biome);
    }

    /**
     * gets the ocean floor block of the biome
     */
    @Nonnull
    @AvailableSince("1.0.0")
    public static IBlockState getOceanFloorBlock(@Nonnull Biome biome) {
        return OceanAPIHelper.getOceanFloorBlock(biome);
    }

    /**
     * sets the ocean floor block of the biome
     */
    @AvailableSince("1.0.0")
    public static void setOceanFloorBlock(@Nonnull Biome biome, @Nonnull IBlockState block) {
        OceanAPIHelper.setOceanFloorBlock(biome, block);
    }

    /**
     * sets the layer mask used when building the ocean biome layers
     */
    @Experimental
    @AvailableSince("1.0.0")
    public static void setActiveOceanLayerMask(@Nonnull BiFunction<Integer, GenLayer, GenLayer> activeMask) {
        // Experimental: the mask gets an Integer and the current GenLayer and returns the layer to
        // use in its place.
        OceanAPIHelper.setActiveOceanLayerMask(activeMask);
    }
}
