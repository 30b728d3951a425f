// Stand-in (stubs/) for LaunchWrapper's Launch, the game's start. It does Forge's part for the mod
// (Loader.loadMod), lets another mod register ocean biomes as it would, starts a server with a save
// folder, fires WorldTypeEvent.InitBiomeGens for a world's generators on the terrain-gen bus, and
// prints the biome ids that the wrapped generator gives for an island in the sea.
package net.minecraft.launchwrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.api.OceanType;

import net.minecraft.init.Biomes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.WorldTypeEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

public class Launch
{
    /**
     * Runs one fixed scenario in this stub, unlike LaunchWrapper, whose main builds a
     * LaunchClassLoader, runs the tweak classes and then hands control to the game's main class.
     */
    public static void main(String[] args) throws Exception {
        Loader.loadMod(Class.forName("git.jbredwards.ocean_api.mod.OceanAPIMod"));
        int id = 100;
        for(OceanType type : OceanType.values()) {
            final String name = type.name().toLowerCase(Locale.ROOT);
            final Biome ocean = biome(id++, name + "_ocean"), deepOcean = biome(id++, "deep_" + name + "_ocean"), shoreOcean = biome(id++, name + "_shore_ocean");
            OceanAPI.registerOceanBiome(type, new BiomeManager.BiomeEntry(ocean, OceanAPI.DEFAULT_WEIGHT), deepOcean, shoreOcean);
        }

        final File saves = Files.createTempDirectory("saves").toFile();
        FMLCommonHandler.instance().handleServerAboutToStart(new MinecraftServer(saves, "New World"));
        final GenLayer island = new GenLayer(1L)
        {
            @Override
            public int[] func_75904_a(int areaX, int areaY, int areaWidth, int areaHeight) {
                final int[] out = new int[areaWidth * areaHeight];
                for(int i = 0; i < out.length; i++) {
                    final int x = areaX + i % areaWidth, z = areaY + i / areaWidth, distance = x * x + 4 * z * z;
                    out[i] = Biome.func_185362_a(distance < 160 ? Biomes.field_76772_c : distance < 900 ? Biomes.field_76771_b : Biomes.field_150575_M);
                }
                return out;
            }
        };
        final WorldTypeEvent.InitBiomeGens event = new WorldTypeEvent.InitBiomeGens(WorldType.field_77137_b, 1234L, new GenLayer[] { island, new GenLayerVoronoiZoom(10L, island) });
        MinecraftForge.TERRAIN_GEN_BUS.post(event);

        final int width = 72, height = 26;
        final int[] ids = event.getNewBiomeGens()[0].func_75904_a(-width / 2, -height / 2, width, height);
        final Map<Integer, Character> legend = new LinkedHashMap<>();
        for(int z = 0; z < height; z++) {
            final StringBuilder row = new StringBuilder();
            for(int x = 0; x < width; x++) row.append(legend.computeIfAbsent(ids[x + z * width], key -> (char)('a' + legend.size())));
            System.out.println(row);
        }
        legend.forEach((biomeId, symbol) -> System.out.println(symbol + " = " + biomeId + " " + Biome.func_150568_d(biomeId).func_185359_l()));
        FMLCommonHandler.instance().handleServerStopped();
    }

    private static Biome biome(int id, String name) {
        final Biome biome = new Biome(name);
        Biome.func_185354_a(id, name, biome);
        return biome;
    }
}
