// Stand-in (stubs/) for Forge's ModelDynBucket: bakes to a model with no quads (no renderer here).
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.fluids.Fluid;

public final class ModelDynBucket implements IModel
{
    /**
     * All arguments are ignored, so every bucket bakes to the same model.
     */
    public ModelDynBucket(ResourceLocation baseLocation, ResourceLocation liquidLocation, ResourceLocation coverLocation, Fluid fluid, boolean flipGas, boolean tint) {}

    @Override
    public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {
        // The model has no quads and the empty override list; the real bake builds quads from the
        // bucket and fluid textures.
        return new IBakedModel()
        {
            @Override
            public List<BakedQuad> func_188616_a(IBlockState blockState, EnumFacing side, long rand) { return Collections.emptyList(); }
            @Override
            public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
        };
    }
}
