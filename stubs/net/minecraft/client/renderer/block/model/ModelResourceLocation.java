// Stand-in (stubs/) for Minecraft's ModelResourceLocation.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation
{
    private final String field_177519_c;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        // Kept as given; Minecraft lowercases the variant.
        field_177519_c = variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant) { this(location.toString(), variant); }

    @Override
    public String toString() { return super.toString() + '#' + field_177519_c; }
}
