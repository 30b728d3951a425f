// Stand-in (stubs/) for Forge's FluidUtil: a water bucket contains a bucket of water.
package net.minecraftforge.fluids;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class FluidUtil
{
    public static FluidStack getFluidContained(ItemStack container) { return container.func_77973_b() == Items.field_151131_as ? new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME) : null; }
}
