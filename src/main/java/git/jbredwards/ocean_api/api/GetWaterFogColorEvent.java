package git.jbredwards.ocean_api.api;

import javax.annotation.Nonnull;

import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.terraingen.BiomeEvent;

import org.jetbrains.annotations.ApiStatus.AvailableSince;

/**
 * dev can add their own compatibility by listening to this event
 */
@AvailableSince("1.0.0")
public class GetWaterFogColorEvent extends BiomeEvent.BiomeColor
{
    @AvailableSince("1.0.0")
    public GetWaterFogColorEvent(@Nonnull Biome biome, int originalColor) {
        // The Forge BiomeColor constructor sets both the original and the new color to
        // originalColor; listeners change only the new color.
        super(biome, originalColor);
    }
}
