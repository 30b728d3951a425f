// Stand-in (stubs/) for Minecraft's GenLayer: the vanilla seeding and random ints.
package net.minecraft.world.gen.layer;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

public abstract class GenLayer
{
    private long field_75907_b;
    public GenLayer field_75909_a;
    private long field_75908_c;
    protected long field_75906_d;

    public GenLayer(long seed) {
        field_75906_d = seed;
        for(int i = 0; i < 3; i++) {
            field_75906_d *= field_75906_d * 6364136223846793005L + 1442695040888963407L;
            field_75906_d += seed;
        }
    }

    public void func_75905_a(long seed) {
        field_75907_b = seed;
        if(field_75909_a != null) field_75909_a.func_75905_a(seed);
        for(int i = 0; i < 3; i++) {
            field_75907_b *= field_75907_b * 6364136223846793005L + 1442695040888963407L;
            field_75907_b += field_75906_d;
        }
    }

    public void func_75903_a(long x, long z) {
        field_75908_c = field_75907_b;
        for(int i = 0; i < 2; i++) {
            field_75908_c *= field_75908_c * 6364136223846793005L + 1442695040888963407L;
            field_75908_c += x;
            field_75908_c *= field_75908_c * 6364136223846793005L + 1442695040888963407L;
            field_75908_c += z;
        }
    }

    protected int func_75902_a(int bound) {
        int i = (int)((field_75908_c >> 24) % (long)bound);
        if(i < 0) i += bound;
        field_75908_c *= field_75908_c * 6364136223846793005L + 1442695040888963407L;
        field_75908_c += field_75907_b;
        return i;
    }

    public abstract int[] func_75904_a(int areaX, int areaY, int areaWidth, int areaHeight);

    protected static boolean func_151618_b(int id) {
        final Biome biome = Biome.func_150568_d(id);
        return biome == Biomes.field_76771_b || biome == Biomes.field_150575_M || biome == Biomes.field_76776_l;
    }
}
