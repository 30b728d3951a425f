// Stand-in (stubs/) for Inspirations' ICauldronRecipe: a cauldron state's fluid.
package knightminer.inspirations.library.recipe.cauldron;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public interface ICauldronRecipe
{
    class CauldronState
    {
        private final Fluid fluid;

        public CauldronState(Fluid fluid) { this.fluid = fluid; }

        public FluidStack getFluidStack() { return fluid == null ? null : new FluidStack(fluid, Fluid.BUCKET_VOLUME); }
    }
}
