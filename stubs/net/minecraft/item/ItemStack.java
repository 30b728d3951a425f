// Stand-in (stubs/) for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack((Item)null);
    private final Item field_151002_e;
    private int field_77994_a;
    private NBTTagCompound field_77990_d;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) {
        field_151002_e = item;
        field_77994_a = count;
    }

    /**
     * Gives the stored item even when the count has dropped to zero or below, unlike Minecraft,
     * which gives air for any empty stack.
     */
    public Item func_77973_b() { return field_151002_e == null ? Items.field_190931_a : field_151002_e; }
    public boolean func_190926_b() { return this == field_190927_a || field_151002_e == null || field_151002_e == Items.field_190931_a || field_77994_a <= 0; }
    public int func_190916_E() { return func_190926_b() ? 0 : field_77994_a; }
    public void func_190918_g(int amount) { field_77994_a -= amount; }
    public boolean func_77942_o() { return field_77990_d != null; }
    public NBTTagCompound func_77978_p() { return field_77990_d; }
    public void func_77982_d(NBTTagCompound nbt) { field_77990_d = nbt; }

    public ItemStack func_77946_l() {
        final ItemStack copy = new ItemStack(field_151002_e, field_77994_a);
        if(field_77990_d != null) copy.field_77990_d = field_77990_d.func_74737_b();
        return copy;
    }

    public String func_82833_r() { return func_77973_b().func_77653_i(this); }

    @Override
    public String toString() { return field_77994_a + "x" + func_77973_b().getRegistryName() + (field_77990_d == null ? "" : field_77990_d.toString()); }
}
