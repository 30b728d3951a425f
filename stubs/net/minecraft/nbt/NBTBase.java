// Stand-in (stubs/) for Minecraft's NBTBase: a tag, written in the NBT binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();
    abstract void func_74734_a(DataOutput output) throws IOException;

    /**
     * Knows only int, float, string and compound tags and throws on any other id, unlike
     * Minecraft, which reads all twelve tag types.
     */
    static NBTBase read(byte id, DataInput input) throws IOException {
        switch(id) {
            case 3: return new NBTTagInt(input.readInt());
            case 5: return new NBTTagFloat(input.readFloat());
            case 8: return new NBTTagString(input.readUTF());
            case 10: return NBTTagCompound.readCompound(input);
            default: throw new IOException("Unknown tag type " + id);
        }
    }

    @Override
    public boolean equals(Object other) { return other != null && other.getClass() == getClass() && other.toString().equals(toString()); }
    @Override
    public int hashCode() { return toString().hashCode(); }
}
