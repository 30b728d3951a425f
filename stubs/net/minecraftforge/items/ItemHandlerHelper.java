// Stand-in (stubs/) for Forge's ItemHandlerHelper: the stack goes into the player's inventory.
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper
{
    /**
     * Leftovers aren't dropped, unlike Forge.
     */
    public static void giveItemToPlayer(EntityPlayer player, ItemStack stack) { player.field_71071_by.func_70441_a(stack); }
}
