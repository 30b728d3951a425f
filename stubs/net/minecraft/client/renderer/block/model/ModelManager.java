// Stand-in (stubs/) for Minecraft's ModelManager: baked models by location.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.util.registry.IRegistry;

public class ModelManager
{
    private final IRegistry<ModelResourceLocation, IBakedModel> field_174958_a;
    private final BlockModelShapes field_174957_c = new BlockModelShapes();
    private final IBakedModel field_174955_d;

    public ModelManager(IRegistry<ModelResourceLocation, IBakedModel> modelRegistry, IBakedModel missingModel) {
        field_174958_a = modelRegistry;
        field_174955_d = missingModel;
    }

    public IBakedModel func_174953_a(ModelResourceLocation location) {
        final IBakedModel model = field_174958_a.func_82594_a(location);
        return model == null ? field_174955_d : model;
    }

    public BlockModelShapes func_174954_c() { return field_174957_c; }
}
