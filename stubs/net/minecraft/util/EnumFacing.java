// Stand-in (stubs/) for Minecraft's EnumFacing.
package net.minecraft.util;

public enum EnumFacing
{
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
