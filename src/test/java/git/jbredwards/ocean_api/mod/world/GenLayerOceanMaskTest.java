/*
 * Tests GenLayerOceanMask over PARENT, a fixed parent whose value depends only on world x. The
 * first two tests register ocean biome groups, build a mask of size 1 over PARENT, seed it and
 * read a 40 by 64 area, removing the groups again in finally. The third swaps the mask factory
 * through OceanAPI and posts a biome-gen event to see where its layers land. The last starts
 * servers in a temporary saves folder to see which ocean size OceanSizeHandler reports.
 */
package git.jbredwards.ocean_api.mod.world;

import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.api.OceanType;
import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;
import git.jbredwards.ocean_api.mod.world.noise.Noise3D;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;
import net.minecraft.world.gen.layer.GenLayerZoom;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.WorldTypeEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

import org.junit.Test;

import static org.junit.Assert.*;

public class GenLayerOceanMaskTest
{
    static final long SEED = 3L;

    //land (plains) at x < 4, ocean at x < 24, deep ocean beyond
    static final GenLayer PARENT = new GenLayer(1L)
    {
        @Override
        public int[] func_75904_a(int areaX, int areaZ, int areaWidth, int areaHeight) {
            final int[] out = new int[areaWidth * areaHeight];
            // World x is areaX plus the column i % areaWidth: x = 3 gives 1, x = 10 gives 0, and x
            // = 30 gives 24.
            for(int i = 0; i < out.length; i++) out[i] = areaX + i % areaWidth < 4 ? 1 : areaX + i % areaWidth < 24 ? 0 : 24;
            return out;
        }
    };

    static Biome biome(int id, String name) {
        final Biome biome = new Biome(name);
        // The ids passed here, 200 to 207, are the numbers the assertions expect back from the
        // mask.
        Biome.func_185354_a(id, name.toLowerCase(), biome);
        return biome;
    }

    @Test
    public void maskTakesTheNoisesGroupWithShoreAndDeepVariants() {
        final Biome cold = biome(200, "Cold"), deepCold = biome(201, "Deep Cold"), coldShore = biome(202, "Cold Shore");
        final Biome warm = biome(203, "Warm"), deepWarm = biome(204, "Deep Warm"), warmShore = biome(205, "Warm Shore");
        OceanAPI.registerOceanBiome(OceanType.COLD, new BiomeManager.BiomeEntry(cold, 5), deepCold, coldShore);
        OceanAPI.registerOceanBiome(OceanType.WARM, new BiomeManager.BiomeEntry(warm, 5), deepWarm, warmShore);
        try {
            //size 1: each ocean biome cell covers 2x2 cells
            final GenLayerOceanMask mask = new GenLayerOceanMask(2L, 1, PARENT);
            mask.func_75905_a(SEED);
            final int[] out = mask.func_75904_a(0, 0, 40, 64);
            final Noise3D noise = Noise3D.subaquatic(new Random(SEED));
            final Set<Integer> seen = new HashSet<>();
            for(int i = 0; i < out.length; i++) {
                final int x = i % 40, z = i / 40;
                // x >> 1 puts two columns in one ocean cell before scaling by 1/8; for example, x
                // = 5, z = 3 samples the noise at (0.25, 0.125).
                final double temperature = noise.getValue((x >> 1) / 8.0, (z >> 1) / 8.0);
                //frozen falls back to cold, lukewarm (empty) to normal's vanilla ocean
                final Biome ocean = temperature < -0.2 ? cold : temperature > 0.4 ? warm : null;
                // Land below x 4 stays as it is, and cells with no group keep the parent's 0 or
                // 24. A grouped cell takes the shore variant for x 4 to 11, the group's biome for
                // x 12 to 23, and the deep variant from 24 on.
                final int expected = x < 4 ? 1 : ocean == null ? (x < 24 ? 0 : 24) : Biome.func_185362_a(x < 12 ? OceanAPI.getShoreOceanBiome(ocean) : x < 24 ? ocean : OceanAPI.getDeepOceanBiome(ocean));
                assertEquals("x " + x + " z " + z, expected, out[i]);
                // Values from the shore band are offset by 1000 to keep them apart, so 1202 is
                // Cold Shore found there and 1000 is plain ocean.
                seen.add(x < 12 ? expected + 1000 : expected);
            }
            //plain ocean kept near land, in open and in deep ocean; every variant of both groups
            assertTrue(seen.toString(), seen.containsAll(Arrays.asList(1000, 1202, 1205, 0, 200, 203, 24, 201, 204)));
        }
        finally { for(Biome biome : new Biome[] { coldShore, cold, deepCold, warmShore, warm, deepWarm }) OceanAPI.removeOceanBiome(biome); }
    }

    @Test
    public void picksInsideAGroupFollowTheWorldSeed() {
        //vanilla Ocean and Brine weigh the same in NORMAL, the only group in use
        final Biome brine = biome(206, "Brine"), deepBrine = biome(207, "Deep Brine");
        OceanAPI.registerOceanBiome(OceanType.NORMAL, new BiomeManager.BiomeEntry(brine, OceanAPI.DEFAULT_WEIGHT), deepBrine, null);
        try {
            final int[][] maps = new int[3][];
            // Every map comes from a new mask. The first and third maps matching for seed 42, with
            // another seed in between, shows the picks follow the seed and nothing carried over.
            final long[] seeds = { 42L, 7777777L, 42L };
            for(int i = 0; i < maps.length; i++) {
                final GenLayerOceanMask mask = new GenLayerOceanMask(2L, 1, PARENT);
                mask.func_75905_a(seeds[i]);
                maps[i] = mask.func_75904_a(0, 0, 40, 64);
            }
            assertFalse(Arrays.equals(maps[0], maps[1]));
            assertArrayEquals(maps[0], maps[2]);
        }
        finally { for(Biome biome : new Biome[] { brine, deepBrine }) OceanAPI.removeOceanBiome(biome); }
    }

    @Test
    public void customMaskWrapsTheNextWorldsGenerators() throws Exception {
        Loader.loadMod(OceanAPIMod.class);
        // Saved first and put back in finally, so the replacement factory does not reach later
        // tests.
        final BiFunction<Integer, GenLayer, GenLayer> original = GenLayerOceanMask.CONSTRUCTOR;
        final List<Integer> sizes = new ArrayList<>();
        OceanAPI.setActiveOceanLayerMask((size, layer) -> { sizes.add(size); return new GenLayerZoom(5L, layer); });
        try {
            final GenLayer voronoi = new GenLayerVoronoiZoom(10L, PARENT);
            final WorldTypeEvent.InitBiomeGens event = new WorldTypeEvent.InitBiomeGens(WorldType.field_77137_b, SEED, new GenLayer[] { PARENT, voronoi });
            MinecraftForge.TERRAIN_GEN_BUS.post(event);
            // The first generator is replaced by a GenLayerZoom whose field_75909_a is PARENT. The
            // second slot keeps the same voronoi object, with its field_75909_a swapped for such a
            // zoom.
            assertTrue(event.getNewBiomeGens()[0] instanceof GenLayerZoom);
            assertSame(PARENT, event.getNewBiomeGens()[0].field_75909_a);
            assertSame(voronoi, event.getNewBiomeGens()[1]);
            assertTrue(voronoi.field_75909_a instanceof GenLayerZoom);
            assertSame(PARENT, voronoi.field_75909_a.field_75909_a);
            // Two calls, one per generator, each with 6, the size that
            // savedOceanSizeWinsOverChangedConfig resets the config to.
            assertEquals(Arrays.asList(6, 6), sizes);
        }
        finally { GenLayerOceanMask.CONSTRUCTOR = original; }
    }

    @Test
    public void savedOceanSizeWinsOverChangedConfig() throws Exception {
        final File saves = Files.createTempDirectory("saves").toFile();
        try {
            OceanAPIConfig.GeneralCfg.oceanBiomeSize = 200;
            FMLCommonHandler.instance().handleServerAboutToStart(new MinecraftServer(saves, "world"));
            assertEquals(200, OceanSizeHandler.get());
            // The size is fixed when the server starts for a world, so changing the config
            // afterwards leaves it at 200.
            OceanAPIConfig.GeneralCfg.oceanBiomeSize = 3;
            assertEquals(200, OceanSizeHandler.get());

            //a new world saves the current config
            FMLCommonHandler.instance().handleServerAboutToStart(new MinecraftServer(saves, "world2"));
            assertEquals(3, OceanSizeHandler.get());
        }
        finally {
            FMLCommonHandler.instance().handleServerStopped();
            OceanAPIConfig.GeneralCfg.oceanBiomeSize = 6;
        }
    }
}
