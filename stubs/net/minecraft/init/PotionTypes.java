// Stand-in (stubs/) for Minecraft's PotionTypes.
package net.minecraft.init;

import net.minecraft.potion.PotionType;

public class PotionTypes
{
    public static final PotionType field_185229_a = new PotionType("empty");
    public static final PotionType field_185230_b = new PotionType("water");
}
