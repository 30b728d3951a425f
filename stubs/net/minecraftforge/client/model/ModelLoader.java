// Stand-in (stubs/) for Forge's ModelLoader.
package net.minecraftforge.client.model;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public final class ModelLoader
{
    public static Function<ResourceLocation, TextureAtlasSprite> defaultTextureGetter() { return location -> Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString()); }
    /**
     * Does nothing here; the real method records the names so their models are loaded.
     */
    public static void registerItemVariants(Item item, ResourceLocation... names) {}
    public static ModelResourceLocation getInventoryVariant(String s) { return s.contains("#") ? new ModelResourceLocation(s.substring(0, s.indexOf('#')), s.substring(s.indexOf('#') + 1)) : new ModelResourceLocation(s, "inventory"); }
}
