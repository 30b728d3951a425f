// Stand-in (stubs/) for FML's ReflectionHelper.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper
{
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        for(String fieldName : fieldNames) {
            try {
                final Field field = classToAccess.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(instance, value);
                return;
            }
            catch(ReflectiveOperationException ignored) {}
        }
        // Forge throws its own UnableToAccessFieldException here instead.
        throw new IllegalStateException("Unable to access any field " + String.join(", ", fieldNames));
    }
}
