// Stand-in (stubs/) for Forge's FluidStack.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack
{
    public int amount;
    public NBTTagCompound tag;
    private final Fluid fluid;

    /**
     * Accepts a null or unregistered fluid, where Forge's constructor throws
     * IllegalArgumentException.
     */
    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        if(nbt == null || !FluidRegistry.isFluidRegistered(nbt.func_74779_i("FluidName"))) return null;
        final FluidStack stack = new FluidStack(FluidRegistry.getFluid(nbt.func_74779_i("FluidName")), nbt.func_74762_e("Amount"));
        if(nbt.func_74764_b("Tag")) stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", fluid.getName());
        nbt.func_74768_a("Amount", amount);
        if(tag != null) nbt.func_74782_a("Tag", tag);
        return nbt;
    }

    public final Fluid getFluid() { return fluid; }
    public boolean isFluidEqual(FluidStack other) { return other != null && fluid == other.fluid && java.util.Objects.equals(tag, other.tag); }
}
