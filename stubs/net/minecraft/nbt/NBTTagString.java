// Stand-in (stubs/) for Minecraft's NBTTagString.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{
    private final String data;

    public NBTTagString(String data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 8; }
    @Override
    public NBTBase func_74737_b() { return new NBTTagString(data); }
    @Override
    void func_74734_a(DataOutput output) throws IOException { output.writeUTF(data); }
    /**
     * Gives the bare text, unlike Minecraft, which quotes and escapes it.
     */
    @Override
    public String toString() { return String.valueOf(data); }
    public String func_150285_a_() { return data; }
}
