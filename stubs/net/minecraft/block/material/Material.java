// Stand-in (stubs/) for Minecraft's Material.
package net.minecraft.block.material;

public class Material
{
    /**
     * Bare markers here: only identity tells them apart.
     */
    public static final Material field_151579_a = new Material();
    public static final Material field_151578_c = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151587_i = new Material();
}
