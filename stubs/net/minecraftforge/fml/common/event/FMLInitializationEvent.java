// Stand-in (stubs/) for FML's FMLInitializationEvent.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
