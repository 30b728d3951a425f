// Stand-in (stubs/) for Minecraft's TextureManager: the texture last bound.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
    public ResourceLocation boundTexture;

    public void func_110577_a(ResourceLocation resource) { boundTexture = resource; }
}
