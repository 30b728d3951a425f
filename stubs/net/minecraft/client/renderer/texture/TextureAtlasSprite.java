// Stand-in (stubs/) for Minecraft's TextureAtlasSprite: a sprite's size and frame data.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.data.AnimationMetadataSection;
import net.minecraft.util.ResourceLocation;

public class TextureAtlasSprite
{
    private final String field_110984_i;
    protected List<int[][]> field_110976_a = new ArrayList<>();
    protected int field_130223_c, field_130224_d;
    public AnimationMetadataSection field_110982_k;

    protected TextureAtlasSprite(String spriteName) { field_110984_i = spriteName; }

    public String func_94215_i() { return field_110984_i; }
    public int func_94211_a() { return field_130223_c; }
    public int func_94216_b() { return field_130224_d; }
    public void func_110966_b(int width) { field_130223_c = width; }
    public void func_110969_c(int height) { field_130224_d = height; }
    public int func_110970_k() { return field_110976_a.size(); }
    public int[][] func_147965_a(int index) { return field_110976_a.get(index); }
    public void func_110968_a(List<int[][]> framesTextureData) { field_110976_a = framesTextureData; }

    public boolean hasCustomLoader(IResourceManager manager, ResourceLocation location) { return false; }
    public boolean load(IResourceManager manager, ResourceLocation location, Function<ResourceLocation, TextureAtlasSprite> textureGetter) { return true; }
    public Collection<ResourceLocation> getDependencies() { return Collections.emptyList(); }
}
