// Stand-in (stubs/) for Minecraft's MinecraftServer: the world's save folder.
package net.minecraft.server;

import java.io.File;

import net.minecraft.world.storage.ISaveFormat;

public class MinecraftServer
{
    private final File savesDirectory;
    private final String folderName;

    public MinecraftServer(File savesDirectory, String folderName) {
        this.savesDirectory = savesDirectory;
        this.folderName = folderName;
    }

    public String func_71270_I() { return folderName; }
    public ISaveFormat func_71254_M() { return (saveName, filePath) -> new File(new File(savesDirectory, saveName), filePath); }
}
