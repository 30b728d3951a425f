// Stand-in (stubs/) for LaunchWrapper's LaunchClassLoader, set up as FML sets it up for a coremod:
// used as the JVM's system class loader, it creates the loading plugins that -Dfml.coreMods.load
// names, registers their transformers, and defines the host's and the mods' classes through them.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.common.io.ByteStreams;

public class LaunchClassLoader extends ClassLoader
{
    private static final String[] EXCLUSIONS = { "java.", "javax.", "sun.", "jdk.", "com.sun.", "org.objectweb.asm.", "org.apache.",
            "com.google.", "io.netty.", "org.junit.", "junit.", "org.hamcrest.", "org.jetbrains.", "net.minecraftforge.fml.relauncher.",
            "net.minecraft.launchwrapper.LaunchClassLoader", "net.minecraft.launchwrapper.IClassTransformer" };

    private final List<IClassTransformer> transformers = new ArrayList<>();
    private boolean coreModsLoaded;

    static { registerAsParallelCapable(); }

    public LaunchClassLoader(ClassLoader parent) { super(parent); }

    /**
     * Throws when the transformer cannot be created, unlike LaunchWrapper, which logs the error
     * and goes on without that transformer.
     */
    public void registerTransformer(String transformerClassName) {
        try { transformers.add((IClassTransformer)loadClass(transformerClassName).newInstance()); }
        catch(ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for(String exclusion : EXCLUSIONS) if(name.startsWith(exclusion)) return super.loadClass(name, resolve);
        synchronized(getClassLoadingLock(name)) {
            Class<?> clazz = findLoadedClass(name);
            if(clazz == null) {
                if(!coreModsLoaded) loadCoreMods();
                final byte[] basicClass;
                try(InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if(in == null) throw new ClassNotFoundException(name);
                    basicClass = ByteStreams.toByteArray(in);
                }
                catch(IOException e) { throw new ClassNotFoundException(name, e); }
                byte[] transformed = basicClass;
                // Passes the same name as both the untransformed and the transformed name, unlike
                // LaunchWrapper, which maps names through its renaming transformer first.
                for(IClassTransformer transformer : new ArrayList<>(transformers)) transformed = transformer.transform(name, name, transformed);
                clazz = defineClass(name, transformed, 0, transformed.length);
            }
            if(resolve) resolveClass(clazz);
            return clazz;
        }
    }

    private void loadCoreMods() throws ClassNotFoundException {
        coreModsLoaded = true;
        for(String coreMod : System.getProperty("fml.coreMods.load", "").split(",")) {
            if(coreMod.isEmpty()) continue;
            try {
                final Object plugin = loadClass(coreMod).newInstance();
                for(String transformer : (String[])plugin.getClass().getMethod("getASMTransformerClass").invoke(plugin)) registerTransformer(transformer);
            }
            catch(ReflectiveOperationException e) { throw new ClassNotFoundException(coreMod, e); }
        }
    }
}
