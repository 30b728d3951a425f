// Stand-in (stubs/) for Minecraft's GenLayerZoom: each parent cell becomes 2x2 cells.
package net.minecraft.world.gen.layer;

public class GenLayerZoom extends GenLayer
{
    public GenLayerZoom(long seed, GenLayer parent) {
        super(seed);
        field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int areaX, int areaY, int areaWidth, int areaHeight) {
        final int parentX = areaX >> 1, parentY = areaY >> 1;
        final int parentWidth = ((areaX + areaWidth - 1) >> 1) - parentX + 1, parentHeight = ((areaY + areaHeight - 1) >> 1) - parentY + 1;
        final int[] parentInts = field_75909_a.func_75904_a(parentX, parentY, parentWidth, parentHeight);
        final int[] out = IntCache.func_76445_a(areaWidth * areaHeight);
        for(int z = 0; z < areaHeight; z++)
            for(int x = 0; x < areaWidth; x++)
                out[x + z * areaWidth] = parentInts[((areaX + x) >> 1) - parentX + (((areaY + z) >> 1) - parentY) * parentWidth];
        return out;
    }

    public static GenLayer func_75915_a(long seed, GenLayer layer, int times) {
        for(int i = 0; i < times; i++) layer = new GenLayerZoom(seed + i, layer);
        return layer;
    }
}
