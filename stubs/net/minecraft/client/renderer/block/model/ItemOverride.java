// Stand-in (stubs/) for Minecraft's ItemOverride.
package net.minecraft.client.renderer.block.model;

public class ItemOverride {}
