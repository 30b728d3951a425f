// Stand-in (stubs/) for Minecraft's ItemOverrideList, with Forge's handleItemState.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList
{
    public static final ItemOverrideList field_188022_a = new ItemOverrideList(java.util.Collections.emptyList());

    /**
     * Overrides are dropped; the given model always comes back.
     */
    public ItemOverrideList(List<ItemOverride> overrides) {}

    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) { return originalModel; }
}
