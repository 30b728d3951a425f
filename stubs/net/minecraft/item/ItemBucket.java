// Stand-in (stubs/) for Minecraft's ItemBucket: a full bucket empties into the block its user stands
// in (no ray trace here), with onItemRightClick's locals in vanilla's slots (5 the stack, 8 the pos).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBucket extends Item
{
    private final Block field_77876_a;

    public ItemBucket(Block containedBlock) { field_77876_a = containedBlock; }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        final boolean flag = field_77876_a == Blocks.field_150350_a;
        final ItemStack itemstack = playerIn.func_184586_b(handIn);
        final BlockPos target = new BlockPos(playerIn);
        final boolean flag1 = worldIn.func_180495_p(target).func_185904_a() == Material.field_151579_a;
        final BlockPos blockpos = target;
        // An empty bucket always passes here; Minecraft's picks up the fluid it aims at.
        if(flag || !flag1) return new ActionResult<>(EnumActionResult.PASS, itemstack);

        worldIn.func_175656_a(blockpos, field_77876_a.func_176223_P());
        if(playerIn instanceof EntityPlayerMP) {} //vanilla triggers the placed block criterion here
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184812_l_() ? itemstack : new ItemStack(Items.field_151133_ar));
    }
}
