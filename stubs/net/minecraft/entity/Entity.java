// Stand-in (stubs/) for Minecraft's Entity: a position, a name and its NBT.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity
{
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public boolean field_70128_L;
    private String customName = "";

    public Entity(World world) { field_70170_p = world; }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public BlockPos func_180425_c() { return new BlockPos(this); }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public boolean func_145818_k_() { return !customName.isEmpty(); }
    public String func_95999_t() { return customName; }
    public void func_96094_a(String name) { customName = name; }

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
