// Stand-in (stubs/) for Minecraft's TextureMap: the atlas's sprites by name.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap
{
    private final Map<String, TextureAtlasSprite> field_110574_e = new LinkedHashMap<>();
    private final TextureAtlasSprite field_94249_f = new TextureAtlasSprite("missingno") {};

    public TextureMap(String basePath) {}

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return field_110574_e.computeIfAbsent(location.toString(), name -> new TextureAtlasSprite(name) {});
    }

    public boolean setTextureEntry(TextureAtlasSprite entry) {
        if(field_110574_e.containsKey(entry.func_94215_i())) return false;
        field_110574_e.put(entry.func_94215_i(), entry);
        return true;
    }

    public TextureAtlasSprite getTextureExtry(String name) { return field_110574_e.get(name); }
    /**
     * Looks up registered sprites, with no stitching step; Minecraft reads the uploaded ones.
     */
    public TextureAtlasSprite func_110572_b(String name) { return field_110574_e.getOrDefault(name, field_94249_f); }
}
