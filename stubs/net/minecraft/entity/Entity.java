// Stand-in (stubs/) for Minecraft's Entity: a position and size, a name and its NBT, and whether its
// eyes are inside a material (Forge's block check first).
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity
{
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    private String customName = "";

    public Entity(World world) { field_70170_p = world; }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public BlockPos func_180425_c() { return new BlockPos(this); }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    public AxisAlignedBB func_174813_aQ() { return new AxisAlignedBB(field_70165_t - field_70130_N / 2, field_70163_u, field_70161_v - field_70130_N / 2, field_70165_t + field_70130_N / 2, field_70163_u + field_70131_O, field_70161_v + field_70130_N / 2); }

    public boolean func_70055_a(Material materialIn) {
        final double d0 = field_70163_u + func_70047_e();
        final BlockPos blockpos = new BlockPos(field_70165_t, d0, field_70161_v);
        final IBlockState iblockstate = field_70170_p.func_180495_p(blockpos);
        final Boolean result = iblockstate.func_177230_c().isEntityInsideMaterial(field_70170_p, blockpos, iblockstate, this, d0, materialIn, true);
        // No boat check before, and a material match suffices here; Forge then also compares the
        // eye height with the liquid's fill level.
        return result != null ? result : iblockstate.func_185904_a() == materialIn;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public boolean func_145818_k_() { return !customName.isEmpty(); }
    public void func_96094_a(String name) { customName = name; }

    /**
     * Writes only CustomName and the subclass data; Minecraft also writes position, motion, UUID
     * and more.
     */
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        if(func_145818_k_()) compound.func_74778_a("CustomName", customName);
        func_70014_b(compound);
        return compound;
    }

    public void func_70020_e(NBTTagCompound compound) {
        if(compound.func_150297_b("CustomName", 8)) func_96094_a(compound.func_74779_i("CustomName"));
        func_70037_a(compound);
    }

    protected void func_70037_a(NBTTagCompound compound) {}
    protected void func_70014_b(NBTTagCompound compound) {}
}
