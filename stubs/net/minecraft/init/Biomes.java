// Stand-in (stubs/) for Minecraft's Biomes, registered under their vanilla ids.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes
{
    public static final Biome field_76771_b = new Biome("Ocean");
    public static final Biome field_76772_c = new Biome("Plains");
    public static final Biome field_76776_l = new Biome("FrozenOcean");
    public static final Biome field_150575_M = new Biome("Deep Ocean");

    static {
        Biome.func_185354_a(0, "ocean", field_76771_b);
        Biome.func_185354_a(1, "plains", field_76772_c);
        Biome.func_185354_a(10, "frozen_ocean", field_76776_l);
        Biome.func_185354_a(24, "deep_ocean", field_150575_M);
    }
}
