// Stand-in (stubs/) for the Fluidlogged API mod's FluidloggedUtils.
package git.jbredwards.fluidlogged_api.api.util;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;

public final class FluidloggedUtils
{
    public static void playVaporizeEffects(World world, BlockPos pos, FluidStack fluidStack) {
        if(!world.field_72995_K) fluidStack.getFluid().vaporize(null, world, pos, fluidStack);
    }
}
