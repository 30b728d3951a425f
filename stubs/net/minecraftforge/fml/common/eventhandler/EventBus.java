// Stand-in (stubs/) for FML's EventBus: calls the @SubscribeEvent handlers by priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
    private final List<Object[]> listeners = new ArrayList<>();

    /**
     * A target registered twice gets its handlers twice here; Forge's bus ignores a repeat
     * registration.
     */
    public synchronized void register(Object target) {
        final boolean isStatic = target instanceof Class;
        for(Method method : (isStatic ? (Class<?>)target : target.getClass()).getDeclaredMethods()) {
            // Handlers without exactly one parameter are skipped here; Forge's bus throws for
            // them.
            if(method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isStatic && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(new Object[] { target, method });
            }
        }
        listeners.sort(Comparator.comparing(listener -> ((Method)listener[1]).getAnnotation(SubscribeEvent.class).priority()));
    }

    public synchronized void unregister(Object target) { listeners.removeIf(listener -> listener[0] == target); }

    public boolean post(Event event) {
        final List<Object[]> snapshot;
        synchronized(this) { snapshot = new ArrayList<>(listeners); }
        for(Object[] listener : snapshot) {
            final Method method = (Method)listener[1];
            if(method.getParameterTypes()[0].isInstance(event) && (!event.isCanceled() || method.getAnnotation(SubscribeEvent.class).receiveCanceled())) {
                try { method.invoke(listener[0] instanceof Class ? null : listener[0], event); }
                catch(InvocationTargetException e) { throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException(e.getCause()); }
                catch(IllegalAccessException e) { throw new IllegalStateException(e); }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
