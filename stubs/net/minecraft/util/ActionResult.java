// Stand-in (stubs/) for Minecraft's ActionResult.
package net.minecraft.util;

/**
 * Has no getters, unlike Minecraft's, which exposes the type and the result.
 */
public class ActionResult<T>
{
    private final EnumActionResult field_188400_a;
    private final T field_188401_b;

    public ActionResult(EnumActionResult type, T result) {
        field_188400_a = type;
        field_188401_b = result;
    }
}
