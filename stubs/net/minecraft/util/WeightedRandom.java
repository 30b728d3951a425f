// Stand-in (stubs/) for Minecraft's WeightedRandom.
package net.minecraft.util;

import java.util.List;

public class WeightedRandom
{
    public static int func_76272_a(List<? extends Item> collection) {
        int total = 0;
        for(Item item : collection) total += item.field_76292_a;
        return total;
    }

    public static <T extends Item> T func_180166_a(List<T> collection, int weight) {
        for(T item : collection) if((weight -= item.field_76292_a) < 0) return item;
        return null;
    }

    public static class Item
    {
        public int field_76292_a;

        public Item(int itemWeightIn) { field_76292_a = itemWeightIn; }
    }
}
