// Stand-in (stubs/) for Minecraft's ITooltipFlag.
package net.minecraft.client.util;

public interface ITooltipFlag
{
    boolean func_194127_a();
}
