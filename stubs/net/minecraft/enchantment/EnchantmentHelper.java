// Stand-in (stubs/) for Minecraft's EnchantmentHelper: no enchantments.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;

public class EnchantmentHelper
{
    public static int func_185292_c(EntityLivingBase entity) { return 0; }
}
