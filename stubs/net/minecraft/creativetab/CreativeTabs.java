// Stand-in (stubs/) for Minecraft's CreativeTabs.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CreativeTabs
{
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");
    public static final CreativeTabs field_78027_g = new CreativeTabs("search");
    private final String field_78034_o;

    public CreativeTabs(String label) { field_78034_o = label; }

    public void func_78018_a(NonNullList<ItemStack> items) {
        for(Item item : ForgeRegistries.ITEMS) item.func_150895_a(this, items);
    }

    @Override
    public String toString() { return field_78034_o; }
}
