package git.jbredwards.ocean_api.mod.compat.inspirations;

import javax.annotation.Nullable;

import knightminer.inspirations.recipes.block.BlockEnhancedCauldron;

import net.minecraft.block.state.IBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.jetbrains.annotations.ApiStatus;

/**
 * what Inspirations' enhanced cauldron shows
 *
 */
@ApiStatus.Internal
public final class InspirationsCompat
{
    /**
     * @return the texture of the fluid the cauldron holds, kept in its extended state; null when it
     * shows none (Inspirations leaves it unset for water)
     */
    @Nullable
    public static String getCauldronTexture(@Nullable IBlockState state) {
        // A plain state has no extended properties, and another block's extended state has no
        // TEXTURE property, so both checks must pass before the value is read.
        return state instanceof IExtendedBlockState && state.func_177230_c() instanceof BlockEnhancedCauldron
                ? ((IExtendedBlockState)state).getValue(BlockEnhancedCauldron.TEXTURE) : null;
    }
}
