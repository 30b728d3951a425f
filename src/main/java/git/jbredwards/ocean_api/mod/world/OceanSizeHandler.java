package git.jbredwards.ocean_api.mod.world;

import com.google.common.io.Files;

import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;

import java.io.File;
import java.io.IOException;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Provides the ocean biome size saved with the world,
 * so it stays the same if the config value changes
 *
 */
final class OceanSizeHandler
{
    /**
     * Synchronized so concurrent callers do not race to create the file. Without a running server,
     * the config value is used.
     */
    public static synchronized int get() {
        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if(server == null) return getDefault();

        // The file sits in an ocean_api folder inside the world's save directory.
        final String folder = server.func_71270_I() + File.separatorChar + "ocean_api";
        final File sizeFile = server.func_71254_M().func_186352_b(folder, "biome_size");

        // The first call for a world records the current config, so later config changes leave
        // this world's size unchanged.
        if(!sizeFile.exists()) {
            try {
                Files.createParentDirs(sizeFile);
                //stored as a single byte, offset by -128
                Files.write(new byte[] { (byte)(getDefault() - 128) }, sizeFile);
            }
            catch(IOException e) {
                OceanAPIMod.LOGGER.error("Could not write default ocean biome size. This will cause problems if you change the current config value.", e);
            }

            return getDefault();
        }

        try {
            //stored as a single byte, offset by -128
            return Files.asByteSource(sizeFile).read()[0] + 128;
        }
        catch(IOException | ArrayIndexOutOfBoundsException e) {
            // On a read failure or an empty file, the file is overwritten with the config value, and
            // that value is returned.
            OceanAPIMod.LOGGER.error("Encountered an error while reading ocean biome size. Writing new ocean biome size using current config value...", e);

            try {
                //stored as a single byte, offset by -128
                Files.write(new byte[] { (byte)(getDefault() - 128) }, sizeFile);
            }
            catch(IOException e2) {
                OceanAPIMod.LOGGER.error("Could not write new ocean biome size. This will cause problems if you change the current config value.", e2);
            }

            return getDefault();
        }
    }

    private static int getDefault() { return OceanAPIConfig.GeneralCfg.oceanBiomeSize; }
}
