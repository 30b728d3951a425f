// Stand-in (stubs/) for FML's Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event
{
    private boolean isCanceled;

    public boolean isCancelable() {
        for(Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) if(clazz.isAnnotationPresent(Cancelable.class)) return true;
        return false;
    }

    public boolean isCanceled() { return isCanceled; }

    public void setCanceled(boolean cancel) {
        if(!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event");
        isCanceled = cancel;
    }
}
