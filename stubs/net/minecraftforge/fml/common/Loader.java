// Stand-in (stubs/) for FML's Loader. loadMod does Forge's part for one mod: it constructs the @Mod
// class (after the host's bootstrap), registers the @Mod.EventBusSubscriber classes in its package for this side, then fires the
// lifecycle events to its @Mod.EventHandler methods.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;

public class Loader
{
    private static final Set<String> LOADED = new HashSet<>(Arrays.asList("minecraft", "forge"));
    private static final List<Object> MODS = new ArrayList<>();

    /**
     * Only the two ids seeded here and those of mods passed to loadMod count as loaded; Forge's
     * loader knows every mod found at launch.
     */
    public static boolean isModLoaded(String modid) { return LOADED.contains(modid); }

    public static synchronized Object loadMod(Class<?> modClass) throws Exception {
        for(Object mod : MODS) if(mod.getClass() == modClass) return mod;
        for(String host : new String[] { "net.minecraft.init.Blocks", "net.minecraft.init.Items", "net.minecraft.init.Biomes", "net.minecraftforge.fluids.FluidRegistry" })
            Class.forName(host, true, modClass.getClassLoader());
        LOADED.add(modClass.getAnnotation(Mod.class).modid());
        final Object mod = modClass.newInstance();
        MODS.add(mod);

        final Path root = Paths.get(modClass.getResource(modClass.getSimpleName() + ".class").toURI()).getParent();
        final String pkg = modClass.getPackage().getName() + '.';
        final List<String> classNames;
        try(Stream<Path> files = Files.walk(root)) {
            classNames = files.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class"))
                    .map(file -> pkg + file.substring(0, file.length() - 6).replace(java.io.File.separatorChar, '.')).sorted().collect(Collectors.toList());
        }
        for(String className : classNames) {
            final Class<?> clazz = Class.forName(className, false, modClass.getClassLoader());
            final Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
            if(subscriber != null && Arrays.asList(subscriber.value()).contains(FMLLaunchHandler.side())) MinecraftForge.EVENT_BUS.register(clazz);
        }

        for(Object event : new Object[] { new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent() }) {
            for(Method method : modClass.getDeclaredMethods()) {
                if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.setAccessible(true);
                    method.invoke(mod, event);
                }
            }
        }
        return mod;
    }
}
