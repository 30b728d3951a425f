// Stand-in (stubs/) for Forge's IUnlistedProperty.
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {}
