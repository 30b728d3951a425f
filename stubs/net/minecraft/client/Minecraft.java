// Stand-in (stubs/) for Minecraft's client: its world, player, block atlas and resources (the
// assets/ folders on the class path); scheduled tasks run at once.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;

public class Minecraft
{
    private static final Minecraft field_71432_P = new Minecraft();
    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    private final TextureMap field_147128_au = new TextureMap("textures");

    public static Minecraft func_71410_x() { return field_71432_P; }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    public TextureMap func_147117_R() { return field_147128_au; }

    public IResourceManager func_110442_L() {
        return location -> {
            final URL url = Minecraft.class.getClassLoader().getResource("assets/" + location.func_110624_b() + '/' + location.func_110623_a());
            if(url == null) throw new FileNotFoundException(location.toString());
            return new IResource()
            {
                @Override
                public InputStream func_110527_b() {
                    try { return url.openStream(); }
                    catch(IOException e) { throw new IllegalStateException(e); }
                }

                @Override
                public void close() {}
            };
        };
    }
}
