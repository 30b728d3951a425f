// Stand-in (stubs/) for Minecraft's SoundCategory.
package net.minecraft.util;

public enum SoundCategory
{
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
