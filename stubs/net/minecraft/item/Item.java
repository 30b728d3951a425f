// Stand-in (stubs/) for Minecraft's Item.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
    private CreativeTabs field_77701_a;

    public Item func_77637_a(CreativeTabs tab) {
        field_77701_a = tab;
        return this;
    }

    public CreativeTabs func_77640_w() { return field_77701_a; }
    /**
     * Returns the registry name, unlike Minecraft, which gives the translated item name.
     */
    public String func_77653_i(ItemStack stack) { return String.valueOf(getRegistryName()); }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if(tab == CreativeTabs.field_78027_g || tab == field_77701_a) items.add(new ItemStack(this));
    }
}
