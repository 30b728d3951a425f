// Stand-in (stubs/) for Minecraft's Block, with Forge's getFogColor of the vanilla shape.
package net.minecraft.block;

import java.util.TreeMap;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block>
{
    protected final Material field_149764_J;
    private IBlockState field_176228_M = new BlockStateContainer.StateImplementation(this, new TreeMap<>());

    public Block(Material material) { field_149764_J = material; }

    public final IBlockState func_176223_P() { return field_176228_M; }
    protected final void func_180632_j(IBlockState state) { field_176228_M = state; }
    public Material func_149688_o(IBlockState state) { return field_149764_J; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return func_180664_k() == layer; }

    public Vec3d getFogColor(World world, BlockPos pos, IBlockState state, Entity entity, Vec3d originalColor, float partialTicks) {
        if(state.func_185904_a() == Material.field_151586_h) {
            float f12 = 0.0F;
            if(entity instanceof EntityLivingBase) {
                EntityLivingBase ent = (EntityLivingBase)entity;
                f12 = (float)EnchantmentHelper.func_185292_c(ent) * 0.2F;
            }
            return new Vec3d(0.02F + f12, 0.02F + f12, 0.2F + f12);
        }
        else if(state.func_185904_a() == Material.field_151587_i) return new Vec3d(0.6F, 0.1F, 0.0F);
        return originalColor;
    }
}
