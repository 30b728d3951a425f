// Stand-in (stubs/) for Forge's EnumHelper: sets a static final field (through Unsafe, as newer JVMs allow).
package net.minecraftforge.common.util;

import java.lang.reflect.Field;

public class EnumHelper
{
    public static void setFailsafeFieldValue(Field field, Object target, Object value) throws Exception {
        final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        final Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        final Object unsafe = theUnsafe.get(null);
        // Only static fields work here and target is ignored, unlike Forge, which also sets
        // instance fields.
        unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe,
                unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field),
                unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field), value);
    }
}
