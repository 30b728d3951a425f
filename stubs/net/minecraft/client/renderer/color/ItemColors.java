// Stand-in (stubs/) for Minecraft's ItemColors: colour handlers by item.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors
{
    private final Map<Item, IItemColor> itemColorMap = new HashMap<>();

    public void func_186730_a(IItemColor itemColor, Item... items) { for(Item item : items) itemColorMap.put(item, itemColor); }

    public int func_186728_a(ItemStack stack, int tintIndex) {
        final IItemColor itemColor = itemColorMap.get(stack.func_77973_b());
        return itemColor == null ? -1 : itemColor.func_186726_a(stack, tintIndex);
    }
}
