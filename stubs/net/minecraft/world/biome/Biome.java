// Stand-in (stubs/) for Minecraft's Biome: numeric ids, and the terrain filler of the vanilla shape.
package net.minecraft.world.biome;

import java.util.Random;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome>
{
    private static final BiMap<Integer, Biome> REGISTRY = HashBiMap.create();
    protected static final IBlockState field_185365_a = Blocks.field_150348_b.func_176223_P();
    protected static final IBlockState field_185368_d = Blocks.field_150351_n.func_176223_P();
    private final String field_76791_y;
    public IBlockState field_76752_A = field_185365_a;

    public Biome(String biomeName) { field_76791_y = biomeName; }

    public String func_185359_l() { return field_76791_y; }

    public static void func_185354_a(int id, String name, Biome biome) {
        biome.setRegistryName(name);
        REGISTRY.forcePut(id, biome);
    }

    public static int func_185362_a(Biome biome) { return REGISTRY.inverse().getOrDefault(biome, -1); }
    public static Biome func_150568_d(int id) { return REGISTRY.get(id); }

    public static Biome func_180276_a(int biomeId, Biome fallback) {
        final Biome biome = func_150568_d(biomeId);
        return biome == null ? fallback : biome;
    }

    /**
     * Much simpler than the real method: rand and noiseVal are unused, sea level is fixed, no
     * bedrock or filler is laid, and only the first stone below air is replaced, by gravel below y
     * 56, else the top block.
     */
    public final void func_180628_b(World world, Random rand, ChunkPrimer primer, int x, int z, double noiseVal) {
        int seaLevel = 63;
        int depth = -1;
        for(int y = 255; y >= 0; --y) {
            IBlockState state = primer.func_177856_a(x & 15, y, z & 15);
            if(state.func_185904_a() == Material.field_151579_a) depth = -1;
            else if(state.func_177230_c() == Blocks.field_150348_b && depth == -1) {
                depth = 3;
                if(y < seaLevel - 7) primer.func_177855_a(x & 15, y, z & 15, field_185368_d);
                else primer.func_177855_a(x & 15, y, z & 15, field_76752_A);
            }
        }
    }

    @Override
    public String toString() { return field_76791_y; }
}
