// Stand-in (stubs/) for Minecraft's NBTTagInt.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase
{
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 3; }
    @Override
    public NBTBase func_74737_b() { return new NBTTagInt(data); }
    @Override
    void func_74734_a(DataOutput output) throws IOException { output.writeInt(data); }
    @Override
    public String toString() { return String.valueOf(data); }
    public int func_150287_d() { return data; }
}
