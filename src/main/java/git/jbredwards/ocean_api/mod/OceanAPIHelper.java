/*
 * Keeps a weighted list of ocean biomes for each OceanType and links each ocean biome to its deep,
 * shallow and shore variants through the OceanInfo kept for each biome. Registering writes the
 * deep and shallow links in both directions, and removing clears those links plus any shore
 * references to the removed biome. Water fog and surface colors are resolved lazily: the
 * registered or default color is posted once on the Forge event bus, and the listeners' result is
 * cached in OceanInfo until that color is registered again. The class also adds biomes to the
 * ocean monument's static biome lists by reflection, supplies a per-biome ocean floor block, and
 * stores the layer mask factory used by GenLayerOceanMask.
 */
package git.jbredwards.ocean_api.mod;

import git.jbredwards.ocean_api.api.GetWaterFogColorEvent;
import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.api.OceanType;
import git.jbredwards.ocean_api.mod.core.iface.InternalOceanBiome;
import git.jbredwards.ocean_api.mod.core.iface.InternalOceanBiome.OceanInfo;
import git.jbredwards.ocean_api.mod.world.GenLayerOceanMask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntUnaryOperator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.util.WeightedRandom;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.structure.StructureOceanMonument;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.terraingen.BiomeEvent;

/**
 * does the work of {@link OceanAPI}, per-biome data lives in each biome's {@link OceanInfo}
 */
public final class OceanAPIHelper
{
    /**
     * the modern water colors that the greyscale water textures are made for
     */
    private static final int DEFAULT_SURFACE_COLOR = 0x3F76E4, DEFAULT_FOG_COLOR = 0x050533;

    /**
     * The static block gives every OceanType its own list, so BIOMES.get never returns null for a
     * valid type.
     */
    @Nonnull
    private static final Map<OceanType, List<BiomeManager.BiomeEntry>> BIOMES = new EnumMap<>(OceanType.class);
    static {
        // The lists must exist before the registerOceanBiome call below, because that call adds to
        // BIOMES.get(type) directly.
        for(OceanType type : OceanType.values()) BIOMES.put(type, new ArrayList<>());
        //the NORMAL group is the fallback of every other group, so it starts with vanilla's ocean
        registerOceanBiome(OceanType.NORMAL, new BiomeManager.BiomeEntry(Biomes.field_76771_b, OceanAPI.DEFAULT_WEIGHT), Biomes.field_150575_M, null);
    }

    /**
     * Links are written both ways: the ocean's info gets its deep and shore biomes, and the deep
     * biome gets this ocean as its shallow biome. Registering the same entry twice adds it twice,
     * which doubles its share of the weight in getRandomBiome.
     */
    public static void registerOceanBiome(@Nonnull OceanType type, @Nonnull BiomeManager.BiomeEntry ocean, @Nonnull Biome deepOcean, @Nullable Biome shoreOcean) {
        BIOMES.get(type).add(ocean);
        final OceanInfo info = InternalOceanBiome.get(ocean.biome);
        info.deepOcean = deepOcean;
        info.shoreOcean = shoreOcean;
        InternalOceanBiome.get(deepOcean).shallowOcean = ocean.biome;
    }

    /**
     * Strips the biome from every group, clears shore links in the entries that remain, and then
     * unlinks its deep and shallow partners from both sides.
     */
    public static void removeOceanBiome(@Nonnull Biome biome) {
        for(List<BiomeManager.BiomeEntry> biomes : BIOMES.values()) {
            biomes.removeIf(entry -> entry.biome == biome);
            for(BiomeManager.BiomeEntry entry : biomes) {
                final OceanInfo info = InternalOceanBiome.get(entry.biome);
                if(info.shoreOcean == biome) info.shoreOcean = null;
            }
        }

        final OceanInfo info = InternalOceanBiome.get(biome);
        // Each partner's back link is cleared first, so neither partner keeps pointing at the
        // removed biome.
        if(info.deepOcean != null) InternalOceanBiome.get(info.deepOcean).shallowOcean = null;
        if(info.shallowOcean != null) InternalOceanBiome.get(info.shallowOcean).deepOcean = null;
        info.deepOcean = info.shallowOcean = info.shoreOcean = null;
    }

    @Nonnull
    public static List<BiomeManager.BiomeEntry> getBiomes(@Nonnull OceanType type) {
        // The caller gets a read-only view, so later register and remove calls show through it.
        return Collections.unmodifiableList(BIOMES.get(type));
    }

    @Nonnull
    public static Biome getRandomBiome(@Nonnull OceanType type, @Nonnull IntUnaryOperator rng) {
        final List<BiomeManager.BiomeEntry> biomes = BIOMES.get(type);
        // The rng receives the total weight and returns the weight value to pick, and
        // func_180166_a walks the list subtracting each weight until the value goes below zero.
        // Example: with weights 10 and 30 the total is 40, and a value of 25 becomes 15 after the
        // first entry and then falls below zero at the second, so the second biome is chosen.
        return WeightedRandom.func_180166_a(biomes, rng.applyAsInt(WeightedRandom.func_76272_a(biomes))).biome;
    }

    @Nullable
    public static Biome getDeepOceanBiome(@Nonnull Biome ocean) { return InternalOceanBiome.get(ocean).deepOcean; }

    @Nullable
    public static Biome getShallowOceanBiome(@Nonnull Biome ocean) { return InternalOceanBiome.get(ocean).shallowOcean; }

    @Nullable
    public static Biome getShoreOceanBiome(@Nonnull Biome ocean) { return InternalOceanBiome.get(ocean).shoreOcean; }

    /**
     * Clearing activeFogColor makes the next getWaterFogColor post the event again with the new
     * color.
     */
    public static void registerWaterFogColor(@Nonnull Biome biome, int color) {
        final OceanInfo info = InternalOceanBiome.get(biome);
        info.fogColor = color;
        info.activeFogColor = null;
    }

    /**
     * Clearing activeSurfaceColor makes the next getWaterSurfaceColor post the event again with
     * the new color.
     */
    public static void registerWaterSurfaceColor(@Nonnull Biome biome, int color) {
        final OceanInfo info = InternalOceanBiome.get(biome);
        info.surfaceColor = color;
        info.activeSurfaceColor = null;
    }

    //listeners are asked once, their color is kept until the biome's color is registered again
    public static int getWaterFogColor(@Nonnull Biome biome) {
        final OceanInfo info = InternalOceanBiome.get(biome);
        // If no color was registered for the biome, the event starts from the default fog color,
        // and listeners may replace it.
        if(info.activeFogColor == null) info.activeFogColor = postColorEvent(new GetWaterFogColorEvent(biome, info.fogColor != null ? info.fogColor : DEFAULT_FOG_COLOR));
        return info.activeFogColor;
    }

    public static int getWaterSurfaceColor(@Nonnull Biome biome) {
        final OceanInfo info = InternalOceanBiome.get(biome);
        // This follows the same lazy path as the fog color, using Forge's water color event and
        // the default surface color.
        if(info.activeSurfaceColor == null) info.activeSurfaceColor = postColorEvent(new BiomeEvent.GetWaterColor(biome, info.surfaceColor != null ? info.surfaceColor : DEFAULT_SURFACE_COLOR));
        return info.activeSurfaceColor;
    }

    /**
     * Listeners change the event's new color, and whatever it holds after posting becomes the
     * cached value.
     */
    private static int postColorEvent(@Nonnull BiomeEvent.BiomeColor event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewColor();
    }

    public static void registerOceanMonumentSpawnBiome(@Nonnull Biome biome) { addMonumentBiome("field_186134_b", biome); }

    public static void registerOceanMonumentWaterBiome(@Nonnull Biome biome) { addMonumentBiome("field_175802_d", biome); }

    //the monument's lists are fixed-size, so each is replaced by a bigger copy
    @SuppressWarnings("unchecked")
    private static void addMonumentBiome(@Nonnull String name, @Nonnull Biome biome) {
        try {
            // getField only finds public fields, and the name passed in is the runtime field name.
            final Field field = StructureOceanMonument.class.getField(name);
            final List<Biome> biomes = new ArrayList<>((List<Biome>)field.get(null));
            // A copy is always taken, and the field is replaced only when the biome was not
            // already present, so repeated calls do not add duplicates. setFailsafeFieldValue is
            // used because the field is static and cannot be assigned directly.
            if(!biomes.contains(biome) && biomes.add(biome)) EnumHelper.setFailsafeFieldValue(field, null, biomes);
        }
        catch(Exception e) { throw new IllegalStateException("Could not add biome to ocean monument list: " + name, e); }
    }

    @Nonnull
    public static IBlockState getOceanFloorBlock(@Nonnull Biome biome) {
        final IBlockState block = InternalOceanBiome.get(biome).topBlock;
        // When no floor block has been set for the biome, this fixed block's default state is
        // returned.
        return block != null ? block : Blocks.field_150351_n.func_176223_P();
    }

    public static void setOceanFloorBlock(@Nonnull Biome biome, @Nonnull IBlockState block) {
        InternalOceanBiome.get(biome).topBlock = block;
    }

    public static void setActiveOceanLayerMask(@Nonnull BiFunction<Integer, GenLayer, GenLayer> activeMask) {
        // CONSTRUCTOR is a single static field, so each call replaces the previous mask for every
        // caller.
        GenLayerOceanMask.CONSTRUCTOR = activeMask;
    }
}
