// Stand-in (stubs/) for Minecraft's WorldType.
package net.minecraft.world;

public class WorldType
{
    public static final WorldType field_77137_b = new WorldType("default");
    private final String field_77133_f;

    public WorldType(String name) { field_77133_f = name; }

    public String func_77127_a() { return field_77133_f; }
}
