// Stand-in (stubs/) for Minecraft's BlockCauldron: filling it from a water bucket.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCauldron extends Block
{
    public static final PropertyInteger field_176591_a = PropertyInteger.func_177719_a("level", 0, 3);

    public BlockCauldron() {
        super(Material.field_151573_f);
        func_180632_j(func_176223_P().func_177226_a(field_176591_a, 0));
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        final ItemStack itemstack = playerIn.func_184586_b(hand);
        // Only the water bucket is handled; Minecraft also handles empty buckets, bottles, armour
        // and banners.
        if(itemstack.func_77973_b() != Items.field_151131_as) return false;
        if(!worldIn.field_72995_K && state.func_177229_b(field_176591_a) < 3) {
            if(!playerIn.func_184812_l_()) playerIn.func_184611_a(hand, new ItemStack(Items.field_151133_ar));
            func_176590_a(worldIn, pos, state, 3);
        }
        return true;
    }

    public void func_176590_a(World worldIn, BlockPos pos, IBlockState state, int level) {
        // No comparator update here, unlike Minecraft.
        worldIn.func_180501_a(pos, state.func_177226_a(field_176591_a, Math.max(0, Math.min(3, level))), 2);
    }
}
