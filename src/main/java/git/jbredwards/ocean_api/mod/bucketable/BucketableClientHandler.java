/*
 * Client-side event handlers that make a bucket holding a captured entity show that entity's
 * behavior, which is found from the stack's NBT through InternalBucketableHandler.getFromItem.
 * During model registration each behavior's overlay model is registered as a variant of its base
 * item. The color handler then tints overlay quads, and at bake time each base item's inventory
 * model is wrapped so it applies the original overrides first and adds the overlay afterward.
 * Tooltip lines from the behavior are appended to the item's tooltip.
 */
package git.jbredwards.ocean_api.mod.bucketable;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

/**
 * a bucket holding an entity shows its behavior's tooltip and tinted overlay model
 *
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "ocean_api", value = Side.CLIENT)
public final class BucketableClientHandler
{
    @SubscribeEvent
    public static void addTooltip(@Nonnull ItemTooltipEvent event) {
        final BucketableEntityBehavior behavior = InternalBucketableHandler.getFromItem(event.getItemStack());
        // The behavior receives the stack's full tag and whether advanced tooltips are on.
        if(behavior != null) event.getToolTip().addAll(behavior.tooltip(event.getItemStack().func_77978_p(), event.getFlags().func_194127_a()));
    }

    //the base item keeps its own model beside the overlays
    @SubscribeEvent
    public static void loadOverlayModels(@Nonnull ModelRegistryEvent event) {
        // Several behaviors can share one base item, and each one adds its own overlay variant to
        // that item.
        for(BucketableEntityBehavior behavior : InternalBucketableHandler.REGISTRY) {
            final Item item = InternalBucketableHandler.getBaseItem(behavior);
            ModelLoader.registerItemVariants(item, item.getRegistryName(), behavior.overlayModel());
        }
    }

    //only the overlay's tints come from overlayColor
    @SubscribeEvent
    public static void registerOverlayColors(@Nonnull ColorHandlerEvent.Item event) {
        // Returning -1 applies no tint, so stacks without a behavior, and tint indexes the
        // behavior leaves empty, render uncolored.
        event.getItemColors().func_186730_a((stack, tintIndex) -> {
            final BucketableEntityBehavior behavior = InternalBucketableHandler.getFromItem(stack);
            return behavior == null ? -1 : behavior.overlayColor(stack.func_77978_p(), tintIndex).orElse(-1);
        }, InternalBucketableHandler.getBaseItems().toArray(new Item[0]));
    }

    //after ModelRegistry, so the overlay goes over its bucket models
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void drawOverlayModels(@Nonnull ModelBakeEvent event) {
        final ModelManager models = event.getModelManager();
        // getBaseItems removes duplicates, so each base item's inventory model is wrapped only
        // once even when behaviors share it.
        for(Item item : InternalBucketableHandler.getBaseItems()) {
            final ModelResourceLocation location = new ModelResourceLocation(item.getRegistryName(), "inventory");
            event.getModelRegistry().func_82595_a(location, new BakedModelWrapper<IBakedModel>(models.func_174953_a(location)) {
                @Nonnull
                @Override
                public ItemOverrideList func_188617_f() {
                    // The empty override list is replaced at runtime by handleItemState, which
                    // reuses the wrapped model's own overrides.
                    return new ItemOverrideList(Collections.emptyList()) {
                        @Nonnull
                        @Override
                        public IBakedModel handleItemState(@Nonnull IBakedModel original, @Nonnull ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
                            // Running the original model's overrides first keeps any per-stack
                            // model it picks, such as one for a held fluid, and the overlay is
                            // added on top of that model.
                            final IBakedModel model = originalModel.func_188617_f().handleItemState(originalModel, stack, world, entity);
                            final BucketableEntityBehavior behavior = InternalBucketableHandler.getFromItem(stack);
                            // The overlay model is looked up on each call from the model manager
                            // by the behavior's location.
                            return behavior == null ? model : withOverlay(model, models.func_174953_a(behavior.overlayModel()), behavior, stack);
                        }
                    };
                }
            });
        }
    }

    //the bucket's own quads lose their tint, overlay quads whose overlayColor is empty are left out
    @Nonnull
    static IBakedModel withOverlay(@Nonnull IBakedModel model, @Nonnull IBakedModel overlay, @Nonnull BucketableEntityBehavior behavior, @Nonnull ItemStack stack) {
        // The result is rebuilt on each quad request, so a change in the stack's NBT shows up at
        // once.
        return new BakedModelWrapper<IBakedModel>(model) {
            @Nonnull
            @Override
            public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
                final List<BakedQuad> quads = new ArrayList<>();
                // Each base quad is rewrapped with its own sprite and reports no tint index, so
                // the item color handler does not recolor the bucket itself.
                for(BakedQuad quad : super.func_188616_a(state, side, rand)) quads.add(new BakedQuadRetextured(quad, quad.func_187508_a()) {
                    @Override
                    public boolean func_178212_b() { return false; }
                });

                // Example: if overlayColor is present for tint index 0 and empty for tint index 1,
                // only the overlay quads with tint index 0 are drawn.
                for(BakedQuad quad : overlay.func_188616_a(state, side, rand))
                    if(behavior.overlayColor(stack.func_77978_p(), quad.func_178211_c()).isPresent()) quads.add(quad);

                return quads;
            }

            @Nonnull
            @Override
            public Pair<? extends IBakedModel, Matrix4f> handlePerspective(@Nonnull ItemCameraTransforms.TransformType cameraTransformType) {
                // Returning this, rather than the wrapped model, keeps the overlaid quads in every
                // view while reusing the base model's transform matrix.
                return Pair.of(this, super.handlePerspective(cameraTransformType).getRight());
            }
        };
    }
}
