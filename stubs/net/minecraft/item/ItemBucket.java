// Stand-in (stubs/) for Minecraft's ItemBucket.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBucket extends Item
{
    private final Block field_77876_a;

    public ItemBucket(Block containedBlock) { field_77876_a = containedBlock; }
}
