// Stand-in (stubs/) for Minecraft's NBTTagFloat.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase
{
    private final float data;

    public NBTTagFloat(float data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 5; }
    @Override
    public NBTBase func_74737_b() { return new NBTTagFloat(data); }
    @Override
    void func_74734_a(DataOutput output) throws IOException { output.writeFloat(data); }
    /**
     * Prints the bare number, unlike Minecraft, which adds an f suffix.
     */
    @Override
    public String toString() { return String.valueOf(data); }
    public float func_150288_h() { return data; }
}
