/*
 * Moves each waterlike fluid's still, flowing and overlay textures into the ocean_api namespace as
 * fluids register. When the block atlas is stitched, a WaterTexture is registered for each moved
 * location, built from the location it came from. waterTextureLocation and registerTextureOrWarn
 * mirror each other: "minecraft:blocks/water_still" becomes
 * "ocean_api:minecraft/blocks/water_still" and back again.
 */
package git.jbredwards.ocean_api.mod.client.model;

import git.jbredwards.ocean_api.mod.OceanAPIMod;
import git.jbredwards.ocean_api.mod.core.iface.Waterlike;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * registers the water textures used by waterlike fluids
 *
 */
@Mod.EventBusSubscriber(modid = "ocean_api")
final class TextureRegistry
{
    @SubscribeEvent
    static void applyTextures(@Nonnull FluidRegistry.FluidRegisterEvent event) {
        final Fluid fluid = FluidRegistry.getFluid(event.getFluidName());

        if(fluid instanceof Waterlike) {
            // Each location is rewritten in place on the fluid object, and a null location stays
            // null.
            ReflectionHelper.setPrivateValue(Fluid.class, fluid, waterTextureLocation(fluid.getStill()), "still");
            ReflectionHelper.setPrivateValue(Fluid.class, fluid, waterTextureLocation(fluid.getFlowing()), "flowing");
            ReflectionHelper.setPrivateValue(Fluid.class, fluid, waterTextureLocation(fluid.getOverlay()), "overlay");
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    static void registerTextures(@Nonnull TextureStitchEvent.Pre event) {
        // Only the atlas returned by the Minecraft instance is handled; stitch events for any
        // other map are ignored.
        if(event.getMap() == Minecraft.func_71410_x().func_147117_R()) {
            FluidRegistry.getRegisteredFluids().values().forEach(fluid -> {
                //replace old waterlike water textures with modern ones
                if(fluid instanceof Waterlike) {
                    registerTextureOrWarn(event.getMap(), fluid.getStill());
                    registerTextureOrWarn(event.getMap(), fluid.getFlowing());
                    registerTextureOrWarn(event.getMap(), fluid.getOverlay());
                }
            });

            //make sure the forge bucket fluid texture is registered
            event.getMap().func_174942_a(new ResourceLocation("forge", "items/bucket_fluid"));
        }
    }

    @SideOnly(Side.CLIENT)
    static void registerTextureOrWarn(@Nonnull TextureMap map, @Nullable ResourceLocation location) {
        if(location != null) {
            //only textures from this mod can be replaced
            if(!"ocean_api".equals(location.func_110624_b())) {
                OceanAPIMod.LOGGER.warn("A water texture has been changed by another mod, which may result in water colors not rendering correctly! Is now {}", location);
                return;
            }
            //register the modern texture
            map.setTextureEntry(new WaterTexture(new ResourceLocation(location.func_110623_a().replaceFirst("/", ":")), location.toString()));
        }
    }

    @Nullable
    static ResourceLocation waterTextureLocation(@Nullable ResourceLocation location) {
        return location == null ? null : new ResourceLocation("ocean_api", location.func_110624_b() + '/' + location.func_110623_a());
    }
}
