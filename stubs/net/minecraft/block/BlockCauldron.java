// Stand-in (stubs/) for Minecraft's BlockCauldron.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;

public class BlockCauldron extends Block
{
    public static final PropertyInteger field_176591_a = PropertyInteger.func_177719_a("level", 0, 3);

    public BlockCauldron() {
        super(Material.field_151573_f);
        func_180632_j(func_176223_P().func_177226_a(field_176591_a, 0));
    }
}
