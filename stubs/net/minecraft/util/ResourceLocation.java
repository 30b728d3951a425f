// Stand-in (stubs/) for Minecraft's ResourceLocation.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation
{
    protected final String field_110626_a, field_110625_b;

    public ResourceLocation(String resourceName) {
        this(resourceName.contains(":") ? resourceName.substring(0, resourceName.indexOf(':')) : "minecraft",
                resourceName.substring(resourceName.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        field_110626_a = (namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        field_110625_b = path.toLowerCase(Locale.ROOT);
    }

    public String func_110623_a() { return field_110625_b; }
    public String func_110624_b() { return field_110626_a; }

    @Override
    public String toString() { return field_110626_a + ':' + field_110625_b; }
    @Override
    public boolean equals(Object other) { return other instanceof ResourceLocation && toString().equals(other.toString()); }
    @Override
    public int hashCode() { return toString().hashCode(); }
}
