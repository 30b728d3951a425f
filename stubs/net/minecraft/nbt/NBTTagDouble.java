// Stand-in (stubs/) for Minecraft's NBTTagDouble.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase
{
    private final double data;

    public NBTTagDouble(double data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 6; }
    @Override
    public NBTBase func_74737_b() { return new NBTTagDouble(data); }
    @Override
    void func_74734_a(DataOutput output) throws IOException { output.writeDouble(data); }
    @Override
    public String toString() { return String.valueOf(data); }
    public double func_150286_g() { return data; }
}
