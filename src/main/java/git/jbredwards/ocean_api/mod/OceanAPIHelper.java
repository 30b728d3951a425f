package git.jbredwards.ocean_api.mod;

import git.jbredwards.ocean_api.api.OceanType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.IntUnaryOperator;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraftforge.common.BiomeManager;

/** SKELETON: to be written (issue 4) */
public final class OceanAPIHelper
{
    public static void registerOceanBiome(OceanType type, BiomeManager.BiomeEntry ocean, Biome deepOcean, Biome shoreOcean) {}
    public static void removeOceanBiome(Biome biome) {}
    public static List<BiomeManager.BiomeEntry> getBiomes(OceanType type) { return new ArrayList<>(); }
    public static Biome getRandomBiome(OceanType type, IntUnaryOperator rng) { return Biomes.field_76771_b; }
    public static Biome getDeepOceanBiome(Biome ocean) { return null; }
    public static Biome getShallowOceanBiome(Biome ocean) { return null; }
    public static Biome getShoreOceanBiome(Biome ocean) { return null; }
    public static void registerWaterFogColor(Biome biome, int color) {}
    public static void registerWaterSurfaceColor(Biome biome, int color) {}
    public static int getWaterFogColor(Biome biome) { return 0; }
    public static int getWaterSurfaceColor(Biome biome) { return 0; }
    public static void registerOceanMonumentSpawnBiome(Biome biome) {}
    public static void registerOceanMonumentWaterBiome(Biome biome) {}
    public static IBlockState getOceanFloorBlock(Biome biome) { return Blocks.field_150351_n.func_176223_P(); }
    public static void setOceanFloorBlock(Biome biome, IBlockState block) {}
    public static void setActiveOceanLayerMask(BiFunction<Integer, GenLayer, GenLayer> activeMask) {}
}
