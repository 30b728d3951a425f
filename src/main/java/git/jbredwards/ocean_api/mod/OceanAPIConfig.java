/*
 * Holds the mod's general settings as static fields that Forge's config system fills from the
 * "general" category of the ocean_api config file.
 */
package git.jbredwards.ocean_api.mod;

import net.minecraftforge.common.config.Config;

/**
 * the mod's settings, read from its config file by the host
 *
 */
public final class OceanAPIConfig
{
    /**
     * Each public static field here becomes one config entry, and the annotations above it supply
     * the text users see and the allowed range.
     */
    @Config(modid = "ocean_api", category = "general")
    public static final class GeneralCfg
    {
        @Config.Comment({"How many times the ocean biome layer is zoomed, each zoom doubling the size of ocean biomes.", "Saved with each world when it is created. 0 turns the ocean biome groups off."})
        @Config.RangeInt(min = 0, max = 255)
        public static int oceanBiomeSize = 6;

        @Config.Comment("Whether vanilla and forge bucket models are drawn with the same (forge) model.")
        public static boolean consistentBucketModels = true;

        @Config.Comment("Whether Aqua Acrobatics' modern water textures are used when present.")
        public static boolean modernWaterTexture = true;
    }
}
