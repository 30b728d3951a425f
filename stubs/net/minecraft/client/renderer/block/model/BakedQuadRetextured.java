// Stand-in (stubs/) for Minecraft's BakedQuadRetextured: the same geometry with another sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuadRetextured extends BakedQuad
{
    /**
     * The vertex data, UVs included, is copied unchanged, unlike vanilla, which remaps the UVs
     * onto the new sprite.
     */
    public BakedQuadRetextured(BakedQuad quad, TextureAtlasSprite texture) { super(quad.func_178209_a().clone(), quad.func_178211_c(), quad.func_178210_d(), texture); }
}
