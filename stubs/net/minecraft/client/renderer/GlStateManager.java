// Stand-in (stubs/) for Minecraft's GlStateManager: the colour it was last set to.
package net.minecraft.client.renderer;

public class GlStateManager
{
    public static float[] colorState = { 1, 1, 1, 1 };

    public static void func_179131_c(float colorRed, float colorGreen, float colorBlue, float colorAlpha) { colorState = new float[] { colorRed, colorGreen, colorBlue, colorAlpha }; }
}
