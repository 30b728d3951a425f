// Stand-in (stubs/) for Minecraft's MinecraftServer: the world's save folder and whether animals spawn.
package net.minecraft.server;

import java.io.File;

import net.minecraft.world.storage.ISaveFormat;

public class MinecraftServer
{
    private final File savesDirectory;
    private final String folderName;
    private boolean field_71324_y = true;

    public MinecraftServer(File savesDirectory, String folderName) {
        this.savesDirectory = savesDirectory;
        this.folderName = folderName;
    }

    public String func_71270_I() { return folderName; }
    public boolean func_71268_U() { return field_71324_y; }
    public void func_71251_e(boolean spawnAnimals) { field_71324_y = spawnAnimals; }
    public ISaveFormat func_71254_M() { return (saveName, filePath) -> new File(new File(savesDirectory, saveName), filePath); }
}
