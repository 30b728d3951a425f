package git.jbredwards.ocean_api.mod.world;

import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.mod.world.noise.Noise3D;

import java.util.Objects;
import java.util.Random;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;
import net.minecraft.world.gen.layer.GenLayerZoom;
import net.minecraft.world.gen.layer.IntCache;
import net.minecraftforge.event.terraingen.WorldTypeEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.jetbrains.annotations.ApiStatus;

/**
 * Masks the Ocean and Deep Ocean Biome layers onto the world,
 * adds support for {@link OceanAPI#getShoreOceanBiome(Biome)}
 *
 */
public class GenLayerOceanMask extends GenLayer
{
    /**
     * Mutable factory used by handleGenLayerWrappers to wrap each generator with the saved size.
     */
    @Nonnull
    @ApiStatus.Internal
    public static BiFunction<Integer, GenLayer, GenLayer> CONSTRUCTOR = (size, layer) ->
            new GenLayerOceanMask(2L, size, layer);

    /**
     * Vanilla numeric ids of Ocean and Deep Ocean.
     */
    protected static final int OCEAN_ID = 0;
    protected static final int DEEP_OCEAN_ID = 24;

    /**
     * The parent is read with this margin on every side, so isNearShore can look 8 cells out
     * without leaving the array.
     */
    protected static final int SHORE_DIST = 8;
    protected static final int SHORE_DIST_2 = SHORE_DIST * 2;
    protected static final int SHORE_CHECK = 4;

    protected Noise3D noise;
    protected long worldSeed;
    protected final int size;

    public GenLayerOceanMask(long seed, int sizeIn, @Nonnull GenLayer parentIn) {
        super(seed);
        this.size = sizeIn;
        this.field_75909_a = parentIn;
    }

    @Override
    public void func_75905_a(long seed) {
        // Noise is rebuilt from the world seed, and must exist before getOceanMask builds its
        // layers.
        noise = Noise3D.subaquatic(new Random(seed));
        worldSeed = seed;
        super.func_75905_a(seed);
    }

    @Override
    @Nonnull
    public int[] func_75904_a(int areaX, int areaZ, int areaWidth, int areaHeight) {
        // Both results are cloned because IntCache arrays get reused by later layer calls, which
        // would overwrite them.
        final int[] biomeInts = field_75909_a.func_75904_a(areaX - SHORE_DIST, areaZ - SHORE_DIST, areaWidth + SHORE_DIST_2, areaHeight + SHORE_DIST_2).clone();
        final int[] oceanInts = getOceanMask().func_75904_a(areaX, areaZ, areaWidth, areaHeight).clone();
        final int[] out = IntCache.func_76445_a(areaWidth * areaHeight);

        for(int x = 0; x < areaWidth; ++x) {
            for(int z = 0; z < areaHeight; ++z) {
                // Index into the padded parent array. For areaWidth 16 the row width is 32, so
                // cell (0,0) maps to 8 + 8 * 32 = 264.
                final int biomeKey = (x + SHORE_DIST) + (z + SHORE_DIST) * (areaWidth + SHORE_DIST_2);
                final int key = x + z * areaWidth;

                // Deep ocean and other oceanic cells take the ocean mask. Land keeps the parent
                // biome.
                if(biomeInts[biomeKey] == DEEP_OCEAN_ID) out[key] = handleDeepOceanGen(biomeInts, x, z, areaWidth, oceanInts[key]);
                else if(func_151618_b(biomeInts[biomeKey])) out[key] = handleShallowOceanGen(biomeInts, x, z, areaWidth, oceanInts[key]);
                else out[key] = biomeInts[biomeKey];
            }
        }

        return out;
    }

    protected int handleDeepOceanGen(@Nonnull int[] biomeInts, int x, int z, int xSize, int oceanId) {
        // Where the mask gives plain ocean, vanilla deep ocean is kept.
        if(oceanId == OCEAN_ID) return DEEP_OCEAN_ID;
        //gets the deep ocean biome, or the default behaviour if the player hasn't added one
        else {
            // Unknown ids fall back to vanilla Ocean.
            final Biome deepOcean = OceanAPI.getDeepOceanBiome(Biome.func_180276_a(oceanId, Biomes.field_76771_b));

            // Near land, the deep variant's shore biome must itself have a deep variant, or
            // requireNonNull throws.
            if(deepOcean != null) {
                //gets the shore ocean biome, or null if not close enough to a shore
                final Biome shoreOcean = isNearShore(biomeInts, x, z, xSize) ? OceanAPI.getShoreOceanBiome(deepOcean) : null;
                //returns deepOcean unless shoreOcean isn't null, in which
                //case it will return a shore-biome version of deepOcean
                return Biome.func_185362_a(shoreOcean != null ? Objects.requireNonNull(OceanAPI.getDeepOceanBiome(shoreOcean)) : deepOcean);
            }

            // The masked ocean has no deep variant registered.
            return DEEP_OCEAN_ID;
        }
    }

    protected int handleShallowOceanGen(@Nonnull int[] biomeInts, int x, int z, int xSize, int oceanId) {
        // Plain ocean stays plain ocean even next to land.
        if(oceanId == OCEAN_ID) return OCEAN_ID;
        //if valid ocean, the method continues here
        else {
            //gets the shore version of the ocean biome, or null if not near a shore or it has none
            final Biome shoreOcean = isNearShore(biomeInts, x, z, xSize) ?
                    OceanAPI.getShoreOceanBiome(Biome.func_180276_a(oceanId, Biomes.field_76771_b)) : null;
            //if not near land, shoreOcean will be null
            return shoreOcean != null ? Biome.func_185362_a(shoreOcean) : oceanId;
        }
    }

    //returns true if there is land within Shore Dist from the x/z coordinate of biomeInts
    protected boolean isNearShore(@Nonnull int[] biomeInts, int x, int z, int xSize) {
        // Samples a 5x5 grid at offsets -8, -4, 0, 4, 8. Any non-oceanic sample counts as land.
        for(int shoreX = -SHORE_DIST; shoreX <= SHORE_DIST; shoreX += SHORE_CHECK) {
            for(int shoreZ = -SHORE_DIST; shoreZ <= SHORE_DIST; shoreZ += SHORE_CHECK) {
                if(!func_151618_b(biomeInts[(x + shoreX + SHORE_DIST) + (z + shoreZ + SHORE_DIST) * (xSize + SHORE_DIST_2)]))
                    return true;
            }
        }

        return false;
    }

    /**
     * Zooms the ocean biome layer size times, each zoom doubling the biome size,
     * so a size of 0 is a biome size of 1, 1 is 2, 2 is 4, 3 is 8, ...
     */
    @Nonnull
    protected GenLayer getOceanMask() {
        // A new chain is built on every call, seeded from this layer's world seed, so its output
        // follows the world seed.
        final GenLayer mask = GenLayerZoom.func_75915_a(2001L, new GenLayerOceanBiomes(field_75906_d, noise), size);
        mask.func_75905_a(worldSeed);
        return mask;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    @SuppressWarnings("ConstantConditions")
    static void handleGenLayerWrappers(@Nonnull WorldTypeEvent.InitBiomeGens event) {
        // Size comes from the world save, not straight from the config.
        final int size = OceanSizeHandler.get();
        // A size of zero leaves every generator untouched.
        if(size == 0) return; //abort mission if size == 0

        final GenLayer[] wrappedLayers = new GenLayer[event.getNewBiomeGens().length];
        for(int i = 0; i < wrappedLayers.length; i++) {
            final GenLayer layer = event.getNewBiomeGens()[i];
            // Voronoi zoom layers keep their place and get the mask inserted under them; other
            // layers are wrapped directly.
            if(layer instanceof GenLayerVoronoiZoom) {
                layer.field_75909_a = CONSTRUCTOR.apply(size, layer.field_75909_a);
                // New wrappers are created after world seeding, so each must be seeded here; this
                // also builds its noise.
                layer.field_75909_a.func_75905_a(event.getSeed());

                wrappedLayers[i] = layer;
            }

            else {
                wrappedLayers[i] = CONSTRUCTOR.apply(size, layer);
                wrappedLayers[i].func_75905_a(event.getSeed());
            }
        }

        event.setNewBiomeGens(wrappedLayers);
    }
}
