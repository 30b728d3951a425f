// Stand-in (stubs/) for Forge's IModelState.
package net.minecraftforge.common.model;

public interface IModelState {}
