// Stand-in (stubs/) for Minecraft's GenLayerVoronoiZoom: each parent cell becomes 4x4 cells.
package net.minecraft.world.gen.layer;

public class GenLayerVoronoiZoom extends GenLayer
{
    public GenLayerVoronoiZoom(long seed, GenLayer parent) {
        super(seed);
        field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int areaX, int areaY, int areaWidth, int areaHeight) {
        // Two plain 2x zooms, unlike vanilla, which shifts cell edges by random offsets.
        return GenLayerZoom.func_75915_a(0, field_75909_a, 2).func_75904_a(areaX, areaY, areaWidth, areaHeight);
    }
}
