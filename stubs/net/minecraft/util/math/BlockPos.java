// Stand-in (stubs/) for Minecraft's BlockPos, with its packed long form.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class BlockPos
{
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) { this((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z)); }
    public BlockPos(Entity entity) { this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v); }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }
    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public long func_177986_g() { return ((long)x & 0x3FFFFFFL) << 38 | ((long)y & 0xFFFL) << 26 | (long)z & 0x3FFFFFFL; }
    public static BlockPos func_177969_a(long serialized) { return new BlockPos((int)(serialized >> 38), (int)(serialized << 26 >> 52), (int)(serialized << 38 >> 38)); }

    @Override
    public boolean equals(Object other) { return other instanceof BlockPos && ((BlockPos)other).x == x && ((BlockPos)other).y == y && ((BlockPos)other).z == z; }
    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
