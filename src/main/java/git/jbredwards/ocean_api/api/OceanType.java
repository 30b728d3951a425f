package git.jbredwards.ocean_api.api;

import org.jetbrains.annotations.ApiStatus.AvailableSince;

/**
 * all of the different sub types of oceans
 */
@AvailableSince("1.0.0")
public enum OceanType
{
    /**
     * normal ocean biome group
     */
    @AvailableSince("1.0.0") NORMAL,

    /**
     * frozen ocean biome group
     */
    @AvailableSince("1.0.0") FROZEN,

    /**
     * cold ocean biome group
     */
    @AvailableSince("1.0.0") COLD,

    /**
     * lukewarm ocean biome group
     */
    @AvailableSince("1.0.0") LUKEWARM,

    /**
     * warm ocean biome group
     */
    @AvailableSince("1.0.0") WARM
}
