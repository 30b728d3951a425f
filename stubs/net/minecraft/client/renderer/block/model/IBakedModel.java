// Stand-in (stubs/) for Minecraft's IBakedModel, with Forge's handlePerspective.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

import org.apache.commons.lang3.tuple.Pair;

public interface IBakedModel
{
    List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand);
    ItemOverrideList func_188617_f();
    default Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) { return Pair.of(this, null); }
}
