// Stand-in (stubs/) for Minecraft's ItemRenderer: the underwater overlay's texture and colour.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class ItemRenderer
{
    private static final ResourceLocation field_110929_d = new ResourceLocation("textures/misc/underwater.png");
    private final Minecraft field_78455_a;

    public ItemRenderer(Minecraft mcIn) { field_78455_a = mcIn; }

    public void func_78448_c(float partialTicks) {
        field_78455_a.func_110434_K().func_110577_a(field_110929_d);
        // Full brightness, and nothing drawn; Minecraft uses the player's brightness.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.5F);
    }
}
