// Stand-in (stubs/) for Minecraft's InventoryPlayer.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer
{
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);

    /**
     * Puts the whole stack into the first empty slot only, unlike Minecraft, which first merges it
     * into matching stacks.
     */
    public boolean func_70441_a(ItemStack stack) {
        final int slot = field_70462_a.indexOf(ItemStack.field_190927_a);
        if(slot < 0 || stack.func_190926_b()) return false;
        field_70462_a.set(slot, stack);
        return true;
    }
}
