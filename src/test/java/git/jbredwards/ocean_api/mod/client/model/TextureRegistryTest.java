/*
 * Checks that registering a fluid which implements Waterlike moves its still and flowing textures
 * under the ocean_api namespace, while a plain Fluid keeps its own. A stitch on the main atlas
 * adds WaterTexture sprites and the forge bucket_fluid sprite, while a separate map gets neither.
 * WaterTexture is then loaded against a stub parent sprite. With modernWaterTexture off it builds
 * recoloured frames of the parent's size; with it on it depends on the aquaacrobatics texture and
 * keeps the pixels it is handed.
 */
package git.jbredwards.ocean_api.mod.client.model;

import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;
import git.jbredwards.ocean_api.mod.core.iface.Waterlike;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Loader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class TextureRegistryTest
{
    static class WaterlikeFluid extends Fluid implements Waterlike
    {
        /**
         * Only the Waterlike marker sets it apart from a plain Fluid; its flowing texture is fixed
         * to blocks/water_flow.
         */
        WaterlikeFluid(String name, ResourceLocation still) { super(name, still, new ResourceLocation("blocks/water_flow")); }
    }

    @BeforeClass
    public static void start() throws Exception { Loader.loadMod(OceanAPIMod.class); }

    @Test
    public void waterlikeTexturesMoveUnderOceanAPIAndStitch() {
        final Fluid waterlike = new WaterlikeFluid("test_waterlike", new ResourceLocation("blocks/water_still"));
        final Fluid other = new Fluid("test_other", new ResourceLocation("blocks/water_still"), null);
        FluidRegistry.registerFluid(waterlike);
        FluidRegistry.registerFluid(other);
        // The old location's namespace becomes part of the new path: blocks/water_still in
        // minecraft becomes ocean_api:minecraft/blocks/water_still.
        assertEquals(new ResourceLocation("ocean_api", "minecraft/blocks/water_still"), waterlike.getStill());
        assertEquals(new ResourceLocation("ocean_api", "minecraft/blocks/water_flow"), waterlike.getFlowing());
        // No overlay was given, so there is none to move.
        assertNull(waterlike.getOverlay());
        assertEquals(new ResourceLocation("blocks/water_still"), other.getStill());
        //the coremod moved vanilla water's textures too
        assertEquals(new ResourceLocation("ocean_api", "minecraft/blocks/water_overlay"), FluidRegistry.WATER.getOverlay());

        // A second map, not the one Minecraft holds, on which the handler adds nothing.
        final TextureMap otherMap = new TextureMap("textures");
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(otherMap));
        assertNull(otherMap.getTextureExtry("forge:items/bucket_fluid"));

        final TextureMap map = Minecraft.func_71410_x().func_147117_R();
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(map));
        final TextureAtlasSprite still = map.getTextureExtry("ocean_api:minecraft/blocks/water_still");
        assertTrue(still instanceof WaterTexture);
        // The moved sprite depends on exactly the vanilla location it replaced.
        assertEquals(Collections.singletonList(new ResourceLocation("blocks/water_still")), still.getDependencies());
        assertTrue(map.getTextureExtry("ocean_api:minecraft/blocks/water_overlay") instanceof WaterTexture);
        assertNotNull(map.getTextureExtry("forge:items/bucket_fluid"));
    }

    static TextureAtlasSprite parent(int... pixels) {
        // A 2 by 1 sprite with one frame of two pixels; the two sizes set here come back from the
        // grey texture's func_94211_a and func_94216_b.
        final TextureAtlasSprite parent = new TextureAtlasSprite("minecraft:blocks/water_flow") {};
        parent.func_110966_b(2);
        parent.func_110969_c(1);
        parent.func_110968_a(Collections.singletonList(new int[][] { pixels }));
        return parent;
    }

    @Test
    public void waterTextureLoadsGreyFramesOrTheModernOnes() {
        final ResourceLocation location = new ResourceLocation("ocean_api", "minecraft/blocks/water_flow");
        final TextureAtlasSprite parent = parent(0x40404040, 0xFF10F0FF);
        OceanAPIConfig.GeneralCfg.modernWaterTexture = false;
        final WaterTexture grey = new WaterTexture(new ResourceLocation("blocks/water_flow"), location.toString());
        assertTrue(grey.hasCustomLoader(Minecraft.func_71410_x().func_110442_L(), location));
        // The lambda hands the stub parent back for every dependency asked for.
        assertFalse(grey.load(Minecraft.func_71410_x().func_110442_L(), location, dependency -> parent));
        assertEquals(2, grey.func_94211_a());
        assertEquals(1, grey.func_94216_b());
        // The top byte of each pixel stays as in the parent, 0x40 and 0xFF, while the lower three
        // bytes change.
        assertArrayEquals(new int[] { 0x40808080, 0xFFFFFFFF }, grey.func_147965_a(0)[0]);

        //aquaacrobatics' texture exists for water_flow (test resources) and is used as it is
        OceanAPIConfig.GeneralCfg.modernWaterTexture = true;
        final WaterTexture modern = new WaterTexture(new ResourceLocation("blocks/water_flow"), location.toString());
        assertEquals(new ResourceLocation("aquaacrobatics", "blocks/water_flow"), modern.getDependencies().iterator().next());
        // With the flag on, the same parent pixels come back untouched.
        modern.load(Minecraft.func_71410_x().func_110442_L(), location, dependency -> parent);
        assertArrayEquals(new int[] { 0x40404040, 0xFF10F0FF }, modern.func_147965_a(0)[0]);
        // With the flag still on, water_still keeps a single dependency.
        assertEquals(1, new WaterTexture(new ResourceLocation("blocks/water_still"), "ocean_api:minecraft/blocks/water_still").getDependencies().size());
    }
}
