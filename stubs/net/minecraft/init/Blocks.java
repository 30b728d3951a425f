// Stand-in (stubs/) for Minecraft's Blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.material.Material;

public class Blocks
{
    public static final Block field_150350_a = new Block(Material.field_151579_a).setRegistryName("air");
    /**
     * Stone, gravel and water are plain Block instances here, unlike Minecraft, where each has its
     * own block class.
     */
    public static final Block field_150348_b = new Block(Material.field_151576_e).setRegistryName("stone");
    public static final Block field_150351_n = new Block(Material.field_151578_c).setRegistryName("gravel");
    public static final Block field_150355_j = new Block(Material.field_151586_h).setRegistryName("water");
    public static final Block field_150383_bp = new BlockCauldron().setRegistryName("cauldron");
}
