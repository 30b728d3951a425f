/*
 * Loads the mod once, then checks its terrain-gen bus listener for biome generator setup and its
 * fluid vaporize message. initBiomeGens builds a parent layer that returns all-zero ids, puts it
 * in an array next to a voronoi zoom over the same parent, and posts the event, so tests read what
 * listeners put in the new generators. The vaporize test builds server and client worlds plus a
 * client player and sets them into Minecraft's singleton fields, then clears those fields in a
 * finally block.
 */
package git.jbredwards.ocean_api.mod;

import git.jbredwards.ocean_api.mod.network.SMessageFluidVaporize;
import git.jbredwards.ocean_api.mod.world.GenLayerOceanMask;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Biomes;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.WorldTypeEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Loader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class OceanAPIModTest
{
    @BeforeClass
    public static void start() throws Exception { Loader.loadMod(OceanAPIMod.class); }

    static WorldTypeEvent.InitBiomeGens initBiomeGens() {
        // An anonymous layer that returns width times height zeros, so it needs no world or seed
        // data.
        final GenLayer parent = new GenLayer(1L)
        {
            @Override
            public int[] func_75904_a(int areaX, int areaY, int areaWidth, int areaHeight) { return new int[areaWidth * areaHeight]; }
        };
        // Index 0 is the parent itself and index 1 is a zoom layer built over that same parent.
        final WorldTypeEvent.InitBiomeGens event = new WorldTypeEvent.InitBiomeGens(WorldType.field_77137_b, 1L, new GenLayer[] { parent, new GenLayerVoronoiZoom(10L, parent) });
        MinecraftForge.TERRAIN_GEN_BUS.post(event);
        return event;
    }

    @Test
    public void startWrapsGeneratorsOnTheTerrainGenBus() {
        final WorldTypeEvent.InitBiomeGens event = initBiomeGens();
        assertTrue(event.getNewBiomeGens()[0] instanceof GenLayerOceanMask);
        assertTrue(event.getNewBiomeGens()[1] instanceof GenLayerVoronoiZoom);
        // The zoom layer itself is kept, but the layer held in the field the test reads is now an
        // ocean mask.
        assertTrue(event.getNewBiomeGens()[1].field_75909_a instanceof GenLayerOceanMask);
    }

    @Test
    public void oceanBiomeSizeZeroLeavesGeneratorsAlone() {
        // A size of 0 turns the wrapping off; the finally block restores 6 so later tests see the
        // usual setting.
        OceanAPIConfig.GeneralCfg.oceanBiomeSize = 0;
        try {
            final WorldTypeEvent.InitBiomeGens event = initBiomeGens();
            assertArrayEquals(event.getOriginalBiomeGens(), event.getNewBiomeGens());
        }
        finally { OceanAPIConfig.GeneralCfg.oceanBiomeSize = 6; }
    }

    @Test
    public void vaporizeReachesClientsNearIt() {
        final WorldServer server = new WorldServer(new WorldProvider(-1, true, Biomes.field_76772_c));
        final WorldClient client = new WorldClient(new WorldProvider(-1, true, Biomes.field_76772_c));
        final EntityPlayerSP player = new EntityPlayerSP(client);
        // The player stands about 14.1 blocks from the message position (0, 64, 0).
        player.func_70107_b(10, 64, 10);
        Minecraft.func_71410_x().field_71441_e = client;
        Minecraft.func_71410_x().field_71439_g = player;
        try {
            SMessageFluidVaporize.send(server, new BlockPos(0, 64, 0), new FluidStack(FluidRegistry.WATER, 1000));
            // One sound on the server and one on the client, plus eight large smoke particles on
            // the client.
            assertEquals(1, server.playedSounds.size());
            assertEquals(1, client.playedSounds.size());
            assertEquals(8, client.spawnedParticles.stream().filter(EnumParticleTypes.SMOKE_LARGE::equals).count());

            //out of range, and a client world: nothing is sent
            player.func_70107_b(100, 64, 0);
            SMessageFluidVaporize.send(server, new BlockPos(0, 64, 0), new FluidStack(FluidRegistry.WATER, 1000));
            SMessageFluidVaporize.send(client, new BlockPos(100, 64, 0), new FluidStack(FluidRegistry.WATER, 1000));
            // The server still plays its sound, while the client gets nothing, and the send from
            // the client world adds nothing either.
            assertEquals(2, server.playedSounds.size());
            assertEquals(1, client.playedSounds.size());
        }
        finally {
            Minecraft.func_71410_x().field_71441_e = null;
            Minecraft.func_71410_x().field_71439_g = null;
        }
    }
}
