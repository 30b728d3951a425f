// Stand-in (stubs/) for Minecraft's Items, registered as the game registers them.
package net.minecraft.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBucket;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items
{
    /**
     * A plain Item, unlike Minecraft, where air is an ItemAir tied to the air block.
     */
    public static final Item field_190931_a = new Item().setRegistryName("air");
    public static final Item field_151133_ar = new ItemBucket(Blocks.field_150350_a).func_77637_a(CreativeTabs.field_78026_f).setRegistryName("bucket");
    public static final Item field_151131_as = new ItemBucket(Blocks.field_150355_j).func_77637_a(CreativeTabs.field_78026_f).setRegistryName("water_bucket");

    static { ForgeRegistries.ITEMS.registerAll(field_190931_a, field_151133_ar, field_151131_as); }
}
