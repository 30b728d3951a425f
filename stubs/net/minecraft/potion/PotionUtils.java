// Stand-in (stubs/) for Minecraft's PotionUtils: potion colours, for potions without effects (the only
// ones here).
package net.minecraft.potion;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class PotionUtils
{
    public static int func_190932_c(ItemStack stack) {
        final NBTTagCompound nbttagcompound = stack.func_77978_p();
        if(nbttagcompound != null && nbttagcompound.func_150297_b("CustomPotionColor", 99)) return nbttagcompound.func_74762_e("CustomPotionColor");
        return func_185187_c(nbttagcompound) == PotionTypes.field_185229_a ? 16253176 : func_185181_a(Collections.emptyList());
    }

    public static int func_185183_a(PotionType potionType) { return potionType == PotionTypes.field_185229_a ? 16253176 : func_185181_a(Collections.emptyList()); }
    /**
     * Ignores the effects and always gives the colour Minecraft uses for an empty list, unlike
     * Minecraft, which blends the colours of the given effects.
     */
    public static int func_185181_a(Collection<?> effects) { return 3694022; }
    public static PotionType func_185187_c(NBTTagCompound nbt) { return nbt == null ? PotionTypes.field_185229_a : PotionType.func_185168_a(nbt.func_74779_i("Potion")); }
}
