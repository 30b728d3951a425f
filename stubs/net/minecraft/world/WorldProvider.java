// Stand-in (stubs/) for Minecraft's WorldProvider: its dimension, biome, and whether water vaporizes.
package net.minecraft.world;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

public class WorldProvider
{
    protected boolean field_76575_d;
    private int dimensionId;
    /**
     * One biome stands for every position, in place of the real provider's biome lookup.
     */
    final Biome biome;

    public WorldProvider(int dimension, boolean doesWaterVaporize, Biome biome) {
        dimensionId = dimension;
        field_76575_d = doesWaterVaporize;
        this.biome = biome;
    }

    public WorldProvider() { this(0, false, Biomes.field_76772_c); }

    public int getDimension() { return dimensionId; }
    public boolean doesWaterVaporize() { return field_76575_d; }
}
