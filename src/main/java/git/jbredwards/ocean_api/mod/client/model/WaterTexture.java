/*
 * Builds an atlas sprite under an ocean_api name from another sprite's pixels. The source is a
 * same-path aquaacrobatics texture when that is enabled and present, copied unchanged; otherwise
 * it is the vanilla texture, turned into brightened greyscale. The source is declared as a
 * dependency, so the atlas hands it to load, which copies its size and frames.
 */
package git.jbredwards.ocean_api.mod.client.model;

import com.google.common.collect.ImmutableList;

import git.jbredwards.ocean_api.mod.OceanAPIConfig;

import java.io.IOException;
import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * modern water textures that load AA textures when available
 *
 */
@SideOnly(Side.CLIENT)
final class WaterTexture extends TextureAtlasSprite
{
    /**
     * Masks the alpha byte of an ARGB pixel so it survives the greyscale conversion.
     */
    static final int ALPHA_BITS = 0xFF_000000;
    /**
     * Greyscale is divided by this, so 0.5 doubles brightness before the clamp to 255.
     */
    static final float BRIGHTNESS_FACTOR = 0.5F;
    @Nonnull
    public final ImmutableList<ResourceLocation> dependencies;

    WaterTexture(@Nonnull ResourceLocation parentIn, @Nonnull String spriteName) {
        super(spriteName);

        //use the aquaacrobatics texture as the parent when it exists
        if(OceanAPIConfig.GeneralCfg.modernWaterTexture && parentIn.func_110624_b().equals("minecraft")) {
            final ResourceLocation modernLocation = new ResourceLocation("aquaacrobatics", parentIn.func_110623_a());
            // Order matters: load reads only the first entry, and a size of two is what marks the
            // modern texture as in use.
            this.dependencies = resourceExists(Minecraft.func_71410_x().func_110442_L(), modernLocation)
                    ? ImmutableList.of(modernLocation, parentIn)
                    : ImmutableList.of(parentIn);
        }
        else this.dependencies = ImmutableList.of(parentIn);
    }

    @Nonnull
    @Override
    public Collection<ResourceLocation> getDependencies() {
        return this.dependencies;
    }

    @Override
    public boolean hasCustomLoader(@Nonnull IResourceManager manager, @Nonnull ResourceLocation location) {
        // The custom loader runs only when no PNG exists at the sprite's own location, so a
        // texture supplied there is loaded normally instead.
        return !resourceExists(manager, location);
    }

    @Override
    public boolean load(@Nonnull IResourceManager manager, @Nonnull ResourceLocation location, @Nonnull Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
        final TextureAtlasSprite parentSprite = textureGetter.apply(this.dependencies.get(0));
        func_110966_b(parentSprite.func_94211_a());
        func_110969_c(parentSprite.func_94216_b());
        field_110982_k = parentSprite.field_110982_k;

        final boolean isUsingModern = this.dependencies.size() == 2;
        func_110968_a(IntStream.range(0, parentSprite.func_110970_k()).mapToObj(i -> {
            final int[][] parentFrameData = parentSprite.func_147965_a(i);

            // Each frame keeps the parent's number of mip levels, but only level 0 is filled here.
            final int[][] frameData = new int[parentFrameData.length][];
            frameData[0] = isUsingModern ? parentFrameData[0].clone() : loadFrame(parentFrameData[0]);
            return frameData;
        }).collect(Collectors.toList()));

        return false;
    }

    @Nonnull
    private static int[] loadFrame(@Nonnull int[] parentFrame) {
        return IntStream.of(parentFrame).map(pixel -> {
            // Example: pixel 0xFF204060 gives 0.299*32 + 0.587*64 + 0.114*96 = 58.08. Dividing
            // gives 116.16, truncated to 116, so the result is 0xFF747474.
            final float greyscale = 0.299F*((pixel >> 16) & 255) + 0.587F*((pixel >> 8) & 255) + 0.114F*(pixel & 255);
            final int color = Math.min(255, (int)(greyscale / BRIGHTNESS_FACTOR));

            return (pixel & ALPHA_BITS) | (color << 16) | (color << 8) | color;
        }).toArray();
    }

    private static boolean resourceExists(@Nonnull IResourceManager manager, @Nonnull ResourceLocation location) {
        // Maps a sprite location to its PNG, e.g. minecraft:blocks/water_still to
        // minecraft:textures/blocks/water_still.png. The resource is closed at once, and any
        // IOException, including a missing file, gives false.
        try(IResource resource = manager.func_110536_a(new ResourceLocation(location.func_110624_b(), "textures/" + location.func_110623_a() + ".png"))) {
            return true;
        }
        catch(IOException exception) { return false; }
    }
}
