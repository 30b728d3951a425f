// Stand-in (stubs/) for Minecraft's StructureOceanMonument: its fixed-size water and spawn biome lists.
package net.minecraft.world.gen.structure;

import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

public class StructureOceanMonument
{
    public static final List<Biome> field_175802_d = Arrays.asList(Biomes.field_76771_b, Biomes.field_150575_M, Biomes.field_76776_l);
    public static final List<Biome> field_186134_b = Arrays.asList(Biomes.field_150575_M);
}
