// Stand-in (stubs/) for FML's ByteBufUtils.
package net.minecraftforge.fml.common.network;

import java.io.IOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils
{
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        try { CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(to)); }
        catch(IOException e) { throw new IllegalStateException(e); }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        try { return CompressedStreamTools.func_152456_a(new ByteBufInputStream(from)); }
        catch(IOException e) { throw new IllegalStateException(e); }
    }
}
