// Stand-in (stubs/) for Minecraft's CompressedStreamTools: a compound in the NBT binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools
{
    public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.func_74734_a(output);
    }

    public static NBTTagCompound func_152456_a(DataInput input) throws IOException {
        if(input.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        return NBTTagCompound.readCompound(input);
    }
}
