/*
 * Mod entry point: creates the shared logger and network channel, records at class load whether
 * two companion mods are present, and in preInit registers the vaporize message and subscribes
 * GenLayerOceanMask's static handlers to the terrain generation bus.
 */
package git.jbredwards.ocean_api.mod;

import git.jbredwards.ocean_api.mod.network.SMessageFluidVaporize;
import git.jbredwards.ocean_api.mod.world.GenLayerOceanMask;

import javax.annotation.Nonnull;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * the mod's start: its logger, network channel, and the mods it works with
 *
 */
@Mod(modid = "ocean_api", name = "Ocean API", version = "1.0.0")
public final class OceanAPIMod
{
    @Nonnull
    public static final Logger LOGGER = LogManager.getLogger("ocean_api");

    @Nonnull
    public static final SimpleNetworkWrapper WRAPPER = NetworkRegistry.INSTANCE.newSimpleChannel("ocean_api");

    /**
     * These flags are computed once when the class loads and never change afterward.
     */
    public static final boolean FLUIDLOGGED_API = Loader.isModLoaded("fluidlogged_api");
    public static final boolean INSPIRATIONS = Loader.isModLoaded("inspirations");

    @Mod.EventHandler
    static void preInit(@Nonnull FMLPreInitializationEvent event) {
        // Discriminator 0 with Side.CLIENT means the message is sent to clients and handled there,
        // and the message class is its own handler.
        WRAPPER.registerMessage(SMessageFluidVaporize.class, SMessageFluidVaporize.class, 0, Side.CLIENT);
        //WorldTypeEvent.InitBiomeGens is posted on the terrain gen bus
        MinecraftForge.TERRAIN_GEN_BUS.register(GenLayerOceanMask.class);
    }
}
