// Stand-in (stubs/) for Minecraft's PropertyInteger.
package net.minecraft.block.properties;

public class PropertyInteger implements IProperty<Integer>
{
    private final String name;

    protected PropertyInteger(String name) { this.name = name; }

    /**
     * Min and max ignored, unlike Minecraft.
     */
    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name); }

    @Override
    public String func_177701_a() { return name; }
}
