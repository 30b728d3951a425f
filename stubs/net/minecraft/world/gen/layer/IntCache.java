// Stand-in (stubs/) for Minecraft's IntCache: a fresh array each call.
package net.minecraft.world.gen.layer;

public class IntCache
{
    /**
     * A new array every call, while vanilla reuses cached arrays until reset.
     */
    public static int[] func_76445_a(int size) { return new int[size]; }
}
