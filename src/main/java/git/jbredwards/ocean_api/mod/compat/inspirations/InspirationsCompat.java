package git.jbredwards.ocean_api.mod.compat.inspirations;

import net.minecraft.block.state.IBlockState;

/** SKELETON: to be written (issue 6) */
public final class InspirationsCompat
{
    public static String getCauldronTexture(IBlockState state) { return null; }
}
