// Stand-in (stubs/) for Minecraft's AnimationMetadataSection.
package net.minecraft.client.resources.data;

public class AnimationMetadataSection {}
