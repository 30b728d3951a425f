// Stand-in (stubs/) for Forge's FluidUtil: a container places water into an empty block and becomes
// an empty bucket (the container's copy in local 5, as in Forge); a water bucket contains a bucket of water.
package net.minecraftforge.fluids;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FluidUtil
{
    public static FluidStack getFluidContained(ItemStack container) { return container.func_77973_b() == Items.field_151131_as ? new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME) : null; }

    public static FluidActionResult tryPlaceFluid(EntityPlayer player, World world, BlockPos pos, ItemStack container, FluidStack resource) {
        final ItemStack containerCopy = container.func_77946_l();
        // Only water into air here; Forge drains the container and places any placeable fluid.
        if(resource != null && resource.getFluid() == FluidRegistry.WATER && containerCopy.func_190916_E() > 0 && world.func_180495_p(pos).func_185904_a() == Material.field_151579_a) {
            world.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
            return new FluidActionResult(new ItemStack(Items.field_151133_ar));
        }

        return FluidActionResult.FAILURE;
    }
}
