/*
 * Checks what the mod's ModelBakeEvent handling does to two stub models: a water bucket item model
 * and the level 3 cauldron model. bake runs once before all tests. It loads the mod, posts a
 * texture stitch on the main atlas, fills REGISTRY with stubs from model and quad, and ties the
 * cauldron's default state to CAULDRON with putVariant. Only then does it post the bake event. The
 * tests read back what the handler left under BUCKET and CAULDRON, and undo any config flag or
 * render layer they change in a finally block.
 */
package git.jbredwards.ocean_api.mod.client.model;

import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ModelRegistryTest
{
    /**
     * One shared instance, so assertSame can tell that a wrapped model hands on the stub's own
     * matrix rather than a new one.
     */
    static final Matrix4f GUI_MATRIX = new Matrix4f();
    static final ModelResourceLocation BUCKET = new ModelResourceLocation("water_bucket", "inventory"), CAULDRON = new ModelResourceLocation("cauldron", "level=3");
    static final RegistrySimple<ModelResourceLocation, IBakedModel> REGISTRY = new RegistrySimple<>();

    /**
     * The stub returns the same quads for every state, side and rand, and for any perspective
     * returns itself with GUI_MATRIX.
     */
    public static IBakedModel model(BakedQuad... quads) {
        return new IBakedModel()
        {
            @Override
            public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) { return Arrays.asList(quads); }
            @Override
            public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
            @Override
            public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) { return Pair.of(this, GUI_MATRIX); }
        };
    }

    /**
     * names reads back only the sprite name and the tint; the 28 ints of vertex data stay zero.
     */
    public static BakedQuad quad(String sprite, int tint) { return new BakedQuad(new int[28], tint, EnumFacing.UP, new TextureAtlasSprite(sprite) {}); }

    //each quad as its sprite, and #tint when it has one
    public static List<String> names(List<BakedQuad> quads) {
        // For example, an untinted quad on minecraft:blocks/cauldron_side gives just that name,
        // while the baked water quad gives ocean_api:minecraft/blocks/water_still#1.
        return quads.stream().map(quad -> quad.func_187508_a().func_94215_i() + (quad.func_178212_b() ? "#" + quad.func_178211_c() : "")).collect(Collectors.toList());
    }

    @BeforeClass
    public static void bake() throws Exception {
        Loader.loadMod(OceanAPIMod.class);
        // Posted before the bake event, so whatever the mod adds to the atlas at stitch time is
        // there when its bake handler runs.
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(Minecraft.func_71410_x().func_147117_R()));
        final ModelManager manager = new ModelManager(REGISTRY, model());
        REGISTRY.func_82595_a(BUCKET, model(quad("minecraft:items/bucket_water", -1)));
        REGISTRY.func_82595_a(CAULDRON, model(quad("minecraft:blocks/cauldron_side", -1), quad("minecraft:blocks/water_still", -1)));
        manager.func_174954_c().func_178120_a().putVariant(Blocks.field_150383_bp.func_176223_P(), CAULDRON);
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(manager, REGISTRY));
    }

    @Test
    public void bucketModelsKeepTheirTransforms() {
        final IBakedModel wrapper = REGISTRY.func_82594_a(BUCKET);
        final ItemStack stack = new ItemStack(Items.field_151131_as);
        try {
            OceanAPIConfig.GeneralCfg.consistentBucketModels = true;
            final IBakedModel forge = wrapper.func_188617_f().handleItemState(wrapper, stack, null, null);
            // With the flag on, the item-state model has no quads of its own. It still passes the
            // stub's matrix through and names itself, not the stub, as the model to draw.
            assertTrue(forge.func_188616_a(null, null, 0).isEmpty());
            assertSame(GUI_MATRIX, forge.handlePerspective(ItemCameraTransforms.TransformType.GUI).getRight());
            assertSame(forge, forge.handlePerspective(ItemCameraTransforms.TransformType.GUI).getLeft());

            OceanAPIConfig.GeneralCfg.consistentBucketModels = false;
            final IBakedModel original = wrapper.func_188617_f().handleItemState(wrapper, stack, null, null);
            assertEquals("minecraft:items/bucket_water", original.func_188616_a(null, null, 0).get(0).func_187508_a().func_94215_i());
        }
        finally { OceanAPIConfig.GeneralCfg.consistentBucketModels = true; }
    }

    /**
     * The render layer is set only around one quad query on the cauldron's default state; the
     * finally clears it so a later call with null is not filtered by a leftover layer.
     */
    static List<String> cauldronQuads(BlockRenderLayer layer) {
        ForgeHooksClient.setRenderLayer(layer);
        try {
            return names(REGISTRY.func_82594_a(CAULDRON).func_188616_a(Blocks.field_150383_bp.func_176223_P(), null, 0));
        }
        finally { ForgeHooksClient.setRenderLayer(null); }
    }

    @Test
    public void cauldronQuadsSplitByRenderLayer() {
        // Both stubs had tint -1. After baking, the water quad moves under ocean_api with tint 1
        // and goes only to TRANSLUCENT, the side goes only to SOLID, and a null layer gets both in
        // their original order.
        assertEquals(Arrays.asList("minecraft:blocks/cauldron_side", "ocean_api:minecraft/blocks/water_still#1"), cauldronQuads(null));
        assertEquals(Arrays.asList("ocean_api:minecraft/blocks/water_still#1"), cauldronQuads(BlockRenderLayer.TRANSLUCENT));
        assertEquals(Arrays.asList("minecraft:blocks/cauldron_side"), cauldronQuads(BlockRenderLayer.SOLID));
    }
}
