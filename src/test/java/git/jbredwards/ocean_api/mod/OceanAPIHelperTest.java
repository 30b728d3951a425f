/*
 * Tests OceanAPI's registries through its public methods only. The tests cover ocean-type groups
 * with weighted random picks, deep, shallow and shore links, and the removal of biomes. They also
 * cover default and registered water colours, how Forge event listeners adjust them, the monument
 * biome lists, and the ocean floor block that terrain generation places. OceanAPI state is shared
 * between tests, so each test builds its own new biomes, and vanilla biomes are only read.
 */
package git.jbredwards.ocean_api.mod;

import git.jbredwards.ocean_api.api.GetWaterFogColorEvent;
import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.api.OceanType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.structure.StructureOceanMonument;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.Test;

import static org.junit.Assert.*;

public class OceanAPIHelperTest
{
    /**
     * The listeners compare biomes by identity, so only this instance's biome has its colours
     * changed.
     */
    private final Biome colored = new Biome("Colored");

    @Test
    public void oceanGroupsWeighLinkAndRemove() {
        final Biome warm = new Biome("Warm"), deepWarm = new Biome("Deep Warm"), shore = new Biome("Warm Shore");
        final Biome reef = new Biome("Reef"), deepReef = new Biome("Deep Reef");
        OceanAPI.registerOceanBiome(OceanType.WARM, new BiomeManager.BiomeEntry(warm, 1), deepWarm, shore);
        OceanAPI.registerOceanBiome(OceanType.WARM, new BiomeManager.BiomeEntry(reef, 3), deepReef, null);
        // Groups keep registration order.
        assertEquals(Arrays.asList(warm, reef), OceanAPI.getBiomes(OceanType.WARM).stream().map(entry -> entry.biome).collect(Collectors.toList()));

        //the rng is asked for an index below the total weight
        final List<Integer> bounds = new ArrayList<>();
        // Weights 1 + 3 give a bound of 4; index 0 falls in the warm range [0, 1), and indices 1
        // to 3 fall in the reef range.
        assertSame(warm, OceanAPI.getRandomBiome(OceanType.WARM, bound -> { bounds.add(bound); return 0; }));
        assertSame(reef, OceanAPI.getRandomBiome(OceanType.WARM, bound -> 1));
        assertSame(reef, OceanAPI.getRandomBiome(OceanType.WARM, bound -> 3));
        // Only the first lambda records its bound, so the list holds one 4.
        assertEquals(Collections.singletonList(4), bounds);

        assertSame(deepWarm, OceanAPI.getDeepOceanBiome(warm));
        assertSame(warm, OceanAPI.getShallowOceanBiome(deepWarm));
        assertSame(shore, OceanAPI.getShoreOceanBiome(warm));
        // The reef was registered with a null shore, so it has no shore link.
        assertNull(OceanAPI.getShoreOceanBiome(reef));

        //removed biomes leave their groups and links
        OceanAPI.removeOceanBiome(shore);
        assertNull(OceanAPI.getShoreOceanBiome(warm));
        OceanAPI.removeOceanBiome(warm);
        // Only the reef entry remains.
        assertEquals(1, OceanAPI.getBiomes(OceanType.WARM).size());
        assertNull(OceanAPI.getDeepOceanBiome(warm));
        assertNull(OceanAPI.getShallowOceanBiome(deepWarm));
        OceanAPI.removeOceanBiome(deepReef);
        assertNull(OceanAPI.getDeepOceanBiome(reef));
        OceanAPI.removeOceanBiome(reef);
        assertTrue(OceanAPI.getBiomes(OceanType.WARM).isEmpty());

        //NORMAL starts with vanilla's oceans
        assertSame(Biomes.field_76771_b, OceanAPI.getRandomBiome(OceanType.NORMAL, bound -> bound - 1));
        assertSame(Biomes.field_150575_M, OceanAPI.getDeepOceanBiome(Biomes.field_76771_b));
    }

    @Test
    public void waterColorsDefaultRegisteredAndFromListeners() {
        // A biome with nothing registered gets the default colours.
        assertEquals(0x050533, OceanAPI.getWaterFogColor(colored));
        assertEquals(0x3F76E4, OceanAPI.getWaterSurfaceColor(colored));
        OceanAPI.registerWaterFogColor(colored, 0x123456);
        OceanAPI.registerWaterSurfaceColor(colored, 0x654321);
        assertEquals(0x123456, OceanAPI.getWaterFogColor(colored));
        assertEquals(0x654321, OceanAPI.getWaterSurfaceColor(colored));

        // Registering this instance turns on both listeners, and each adds 1 to the original
        // colour.
        MinecraftForge.EVENT_BUS.register(this);
        try {
            //the listeners' colors are kept until the biome's colors are registered again
            assertEquals(0x123456, OceanAPI.getWaterFogColor(colored));
            OceanAPI.registerWaterFogColor(colored, 0x111111);
            OceanAPI.registerWaterSurfaceColor(colored, 0x222222);
            // 0x111111 + 1 = 0x111112; the listener's change shows again once the colour is
            // registered anew.
            assertEquals(0x111112, OceanAPI.getWaterFogColor(colored));
            assertEquals(0x222223, OceanAPI.getWaterSurfaceColor(colored));
            // An unregistered vanilla biome still gets the default fog colour, because the
            // listener ignores it.
            assertEquals(0x050533, OceanAPI.getWaterFogColor(Biomes.field_76772_c));
        }
        finally { MinecraftForge.EVENT_BUS.unregister(this); }
    }

    @SubscribeEvent
    public void onFogColor(GetWaterFogColorEvent event) { if(event.getBiome() == colored) event.setNewColor(event.getOriginalColor() + 1); }

    @SubscribeEvent
    public void onSurfaceColor(BiomeEvent.GetWaterColor event) { if(event.getBiome() == colored) event.setNewColor(event.getOriginalColor() + 1); }

    @Test
    public void monumentListsHoldRegisteredBiomes() {
        final Biome spawn = new Biome("Monument Spawn"), water = new Biome("Monument Water");
        OceanAPI.registerOceanMonumentSpawnBiome(spawn);
        OceanAPI.registerOceanMonumentWaterBiome(water);
        // Registering the same biome twice adds one entry, as the assertion on the water list
        // shows.
        OceanAPI.registerOceanMonumentWaterBiome(water);
        // Registered biomes are appended after the vanilla entries already in each list.
        assertEquals(Arrays.asList(Biomes.field_150575_M, spawn), StructureOceanMonument.field_186134_b);
        assertEquals(Arrays.asList(Biomes.field_76771_b, Biomes.field_150575_M, Biomes.field_76776_l, water), StructureOceanMonument.field_175802_d);
    }

    @Test
    public void terrainGenerationPutsTheOceanFloorBlockWhereGravelWent() {
        final Biome biome = new Biome("Cauldron Floor");
        final IBlockState floor = Blocks.field_150383_bp.func_176223_P();
        // Before any floor block is set, the default state is returned.
        assertSame(Blocks.field_150351_n.func_176223_P(), OceanAPI.getOceanFloorBlock(biome));
        OceanAPI.setOceanFloorBlock(biome, floor);
        assertSame(floor, OceanAPI.getOceanFloorBlock(biome));
        // Setting one biome's floor leaves other biomes at the default.
        assertSame(Blocks.field_150351_n.func_176223_P(), OceanAPI.getOceanFloorBlock(Biomes.field_76772_c));

        //the patched Biome.generateBiomeTerrain asks for the floor block of a sea floor under deep water
        final ChunkPrimer primer = new ChunkPrimer();
        // Fills a column of one block from y 0 to 40 at x 3, z 5, so generation finds solid ground
        // ending at y 40.
        for(int y = 0; y <= 40; y++) primer.func_177855_a(3, y, 5, Blocks.field_150348_b.func_176223_P());
        biome.func_180628_b(null, new Random(), primer, 3, 5, 0);
        // The top of the column, y 40, now holds the registered floor state.
        assertSame(floor, primer.func_177856_a(3, 40, 5));
    }
}
