// Stand-in (stubs/) for Minecraft's ISaveFormat.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveFormat
{
    File func_186352_b(String saveName, String filePath);
}
