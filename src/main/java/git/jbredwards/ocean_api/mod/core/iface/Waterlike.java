package git.jbredwards.ocean_api.mod.core.iface;

import org.jetbrains.annotations.ApiStatus;

/**
 * Marks a fluid as behaving like vanilla water
 *
 */
@ApiStatus.Internal
public interface Waterlike
{
    /**
     * get the liquid's color in an ARGB integer.
     *
     * @return -1 in this class' implementation.
     */
    default int ocean_api$color() { return -1; }
}
