// Stand-in (stubs/) for Inspirations' BlockEnhancedCauldron: the unlisted property with its fluid texture.
package knightminer.inspirations.recipes.block;

import net.minecraft.block.BlockCauldron;

import slimeknights.mantle.property.PropertyString;

public class BlockEnhancedCauldron extends BlockCauldron
{
    public static final PropertyString TEXTURE = new PropertyString();
}
