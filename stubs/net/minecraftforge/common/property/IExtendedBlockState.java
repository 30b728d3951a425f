// Stand-in (stubs/) for Forge's IExtendedBlockState.
package net.minecraftforge.common.property;

import net.minecraft.block.state.IBlockState;

public interface IExtendedBlockState extends IBlockState
{
    <V> V getValue(IUnlistedProperty<V> property);
}
