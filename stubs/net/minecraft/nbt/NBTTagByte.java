// Stand-in (stubs/) for Minecraft's NBTTagByte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase
{
    private final byte data;

    public NBTTagByte(byte data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 1; }
    @Override
    public NBTBase func_74737_b() { return new NBTTagByte(data); }
    @Override
    void func_74734_a(DataOutput output) throws IOException { output.writeByte(data); }
    @Override
    public String toString() { return String.valueOf(data); }
    public byte func_150290_f() { return data; }
}
