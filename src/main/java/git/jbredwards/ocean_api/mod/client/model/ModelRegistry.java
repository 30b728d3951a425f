/*
 * Replaces baked models as they are baked. Each bucket item variant becomes a wrapper that picks a
 * parent model for each stack: either a Forge dynamic bucket model or the model registered under
 * that variant before, as set in the config. The wrapper keeps that earlier model's display
 * transforms. Each variant model of the given block is wrapped so its quads are split by render
 * layer: fluid-textured quads go to the translucent layer and all other quads go to the other
 * layers. Fluid quads are retextured when they use a sprite other than the chosen replacement.
 */
package git.jbredwards.ocean_api.mod.client.model;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;
import git.jbredwards.ocean_api.mod.compat.inspirations.InspirationsCompat;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelDynBucket;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.lang3.tuple.Pair;

/**
 * just some models that need to be overridden
 *
 */
@SuppressWarnings("ConstantConditions")
@Mod.EventBusSubscriber(modid = "ocean_api", value = Side.CLIENT)
final class ModelRegistry
{
    //update models
    @SubscribeEvent(priority = EventPriority.HIGH)
    static void registerBuckets(@Nonnull ModelBakeEvent event) {
        // High priority puts these wrappers in the registry before handlers at normal or lower
        // priority read or replace these variants.
        ModelRegistry.bakeBucketModel(event, "lava_bucket");

        //make sure consistent bucket models work correctly
        ModelRegistry.bakeBucketModel(event, "water_bucket");

        //milk bucket, only if a milk fluid is registered
        if(FluidRegistry.isFluidRegistered("milk"))
            ModelRegistry.bakeBucketModel(event, "milk_bucket");
    }

    /**
     * Low priority lets handlers at higher priority replace these variants first, so the wrapper
     * surrounds whatever model is registered at that point.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    static void registerCauldrons(@Nonnull ModelBakeEvent event) {
        ModelRegistry.bakeCauldronModels(event, Blocks.field_150383_bp);
    }

    //vanilla/forge bucket model
    static void bakeBucketModel(@Nonnull ModelBakeEvent event, @Nonnull String variant) {
        // The Forge fluid mask texture named here is added to the block atlas by TextureRegistry.
        ModelRegistry.bakeBucketModel(event, variant,
                new ResourceLocation("forge", "items/bucket_base"),
                new ResourceLocation("forge", "items/bucket_fluid"),
                new ResourceLocation("forge", "items/bucket_cover"));
    }

    static void bakeBucketModel(@Nonnull ModelBakeEvent event, @Nonnull String variant, @Nullable ResourceLocation base, @Nullable ResourceLocation liquid, @Nullable ResourceLocation cover) {
        //generate original forge dynamic bucket model
        final IModel model = new ModelDynBucket(base, liquid, cover, null, false, true);
        // Baked once per bake event and captured by the wrapper below. No fixed fluid is passed,
        // so the fluid shown comes from each stack through this model's own item overrides.
        final IBakedModel forgeModel = model.bake(model.getDefaultState(), DefaultVertexFormats.field_176599_b, ModelLoader.defaultTextureGetter());

        //override vanilla bucket model
        final ModelResourceLocation modelVariant = ModelLoader.getInventoryVariant(variant);
        // The model already registered under the inventory variant is read before it is replaced
        // and becomes this wrapper's originalModel.
        event.getModelRegistry().func_82595_a(modelVariant, new BakedModelWrapper<IBakedModel>(event.getModelManager().func_174953_a(modelVariant)) {
            @Nonnull
            @Override
            public ItemOverrideList func_188617_f() {
                // The list holds no JSON overrides, so every per-stack choice is made in
                // handleItemState.
                return new ItemOverrideList(Collections.emptyList()) {
                    @Nonnull
                    @Override
                    public IBakedModel handleItemState(@Nonnull IBakedModel original, @Nonnull ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
                        //fix GUI & TESR item transforms not applying
                        final IBakedModel parent = OceanAPIConfig.GeneralCfg.consistentBucketModels ? forgeModel : originalModel;
                        // The config flag is read on every call, so toggling it switches models
                        // without a rebake. Whichever parent is chosen still resolves its own
                        // per-stack overrides before being wrapped.
                        return new BakedModelWrapper<IBakedModel>(parent.func_188617_f().handleItemState(parent, stack, world, entity)) {
                            @Nonnull
                            @Override
                            public Pair<? extends IBakedModel, Matrix4f> handlePerspective(@Nonnull ItemCameraTransforms.TransformType cameraTransformType) {
                                // Pairs this wrapper's quads with the matrix from the outer model,
                                // which delegates to the previously registered model. The
                                // per-stack model's own transform is dropped.
                                return Pair.of(this, original.handlePerspective(cameraTransformType).getRight());
                            }
                        };
                    }
                };
            }
        });
    }

    //generate new cauldron models
    static void bakeCauldronModels(@Nonnull ModelBakeEvent event, @Nonnull Block cauldron) {
        // Covers every model location the block's states map to, wrapping the model currently
        // registered for each.
        for(final ModelResourceLocation variant : event.getModelManager().func_174954_c().func_178120_a().func_188181_b(cauldron).values()) {
            event.getModelRegistry().func_82595_a(variant, new BakedModelWrapper<IBakedModel>(event.getModelManager().func_174953_a(variant)) {
                @Nonnull
                @Override
                public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
                    //get the list of original quads
                    final List<BakedQuad> ret = super.func_188616_a(state, side, rand);
                    // A null layer selects type 0, the translucent layer type 1 and any other
                    // layer type 2.
                    final BlockRenderLayer activeLayer = MinecraftForgeClient.getRenderLayer();

                    //0: return all quads
                    //1: only return fluid texture quads (translucent layer)
                    //2: only return non-fluid quads (other layers)
                    return transformQuads(activeLayer == null ? 0 : activeLayer == BlockRenderLayer.TRANSLUCENT ? 1 : 2, ret, state);
                }

                @Nonnull
                List<BakedQuad> transformQuads(int type, @Nonnull List<BakedQuad> oldQuads, @Nullable IBlockState state) {
                    // Uses the Inspirations texture for this state when that mod is loaded and
                    // returns one, and otherwise the vanilla still water sprite name. Quads are
                    // matched against this string, and a null state is passed through unchanged.
                    final String targetFluidTexture = MoreObjects.firstNonNull(OceanAPIMod.INSPIRATIONS ? InspirationsCompat.getCauldronTexture(state) : null, "minecraft:blocks/water_still");

                    //set the new texture of the fluid in the cauldron
                    final ResourceLocation newFluidTexture = targetFluidTexture.equals("minecraft:blocks/water_still") ? FluidRegistry.WATER.getStill() : new ResourceLocation(targetFluidTexture);
                    final ImmutableList.Builder<BakedQuad> newQuads = ImmutableList.builder();
                    for(BakedQuad oldQuad : oldQuads) {
                        //check if the quad uses the fluid texture
                        final boolean isFluid = oldQuad.func_187508_a().func_94215_i().equals(targetFluidTexture);
                        // Type works as a bit mask. Bit 0 drops non-fluid quads and bit 1 drops
                        // fluid quads, so type 0 keeps both.
                        if(!isFluid) {
                            // Example: type 2 gives 2 & 1 = 0 and keeps this quad, while type 1
                            // gives 1 & 1 = 1 and drops it.
                            if((type & 1) == 0)
                                newQuads.add(oldQuad);
                        }
                        //texture is the fluid texture, so correct depth and return that
                        else if((type & 2) == 0) {
                            //if incorrect fluid is being used, emulate the correct one
                            if(!oldQuad.func_187508_a().func_94215_i().equals(newFluidTexture.toString())) {
                                // A fluid quad whose sprite name differs from the replacement is
                                // copied with the replacement sprite and made to report a tint
                                // index of 1. A quad already using the replacement is kept as it
                                // is.
                                newQuads.add(new BakedQuadRetextured(oldQuad, ModelLoader.defaultTextureGetter().apply(newFluidTexture)) {
                                    @Override
                                    public boolean func_178212_b() {
                                        return true;
                                    }

                                    @Override
                                    public int func_178211_c() {
                                        return 1;
                                    }
                                });
                            }
                            //render the original fluid
                            else newQuads.add(oldQuad);
                        }
                    }

                    return newQuads.build();
                }
            });
        }
    }
}
