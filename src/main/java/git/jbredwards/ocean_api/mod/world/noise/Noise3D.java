/*
 * Builds seeded improved gradient noise and samples it on one fixed plane. The constructor draws
 * three offsets in [0, 256) from the Random, then shuffles 0..255 into a permutation table and
 * copies it into a second half. getValue shifts x and z by the offsets, hashes the eight lattice
 * corners around the point through the table, takes each corner's gradient dot product with the
 * offset, and blends them with the fade curve. Two Randoms with the same seed give the same field.
 */
package git.jbredwards.ocean_api.mod.world.noise;

import java.util.Random;

import javax.annotation.Nonnull;

/**
 * Seeded improved (Perlin) gradient noise, values lie within about -1 to 1
 *
 */
public class Noise3D
{
    protected final int[] perm = new int[512];
    protected final double xOffset, yOffset, zOffset;

    protected Noise3D(@Nonnull Random rand) {
        xOffset = rand.nextDouble() * 256;
        yOffset = rand.nextDouble() * 256;
        zOffset = rand.nextDouble() * 256;

        // Fills the identity permutation that the shuffle below reorders.
        for(int i = 0; i < 256; i++) perm[i] = i;
        // Fisher-Yates shuffle: slot i swaps with a random j in [i, 255]. Later passes only touch
        // slots above i, so perm[i] is final when it is copied to i + 256. The copy lets indices
        // up to 511, such as a + 1 and aa + 1, be read without wrapping.
        for(int i = 0; i < 256; i++) {
            final int j = rand.nextInt(256 - i) + i;
            final int swap = perm[i];
            perm[i] = perm[j];
            perm[j] = swap;
            perm[i + 256] = perm[i];
        }
    }

    /**
     * the ocean temperature noise
     */
    @Nonnull
    public static Noise3D subaquatic(@Nonnull Random rand) { return new Noise3D(rand); }

    //sampled at y = 0
    public double getValue(double x, double z) {
        x += xOffset;
        // y is always the fixed offset, so the output is a 2D slice through 3D noise.
        final double y = yOffset;
        z += zOffset;

        // Math.floor rather than a cast, so negative inputs round down: x = -0.5 gives cell -1 and
        // fraction 0.5.
        final int floorX = (int)Math.floor(x), floorY = (int)Math.floor(y), floorZ = (int)Math.floor(z);
        x -= floorX;
        final double fy = y - floorY;
        z -= floorZ;

        // Masking wraps the lattice every 256 units, so the pattern repeats at that period.
        final int X = floorX & 255, Y = floorY & 255, Z = floorZ & 255;
        final int a = perm[X] + Y, aa = perm[a] + Z, ab = perm[a + 1] + Z;
        final int b = perm[X + 1] + Y, ba = perm[b] + Z, bb = perm[b + 1] + Z;
        final double u = fade(x), v = fade(fy), w = fade(z);

        return lerp(w,
                lerp(v, lerp(u, grad(perm[aa], x, fy, z), grad(perm[ba], x - 1, fy, z)),
                        lerp(u, grad(perm[ab], x, fy - 1, z), grad(perm[bb], x - 1, fy - 1, z))),
                lerp(v, lerp(u, grad(perm[aa + 1], x, fy, z - 1), grad(perm[ba + 1], x - 1, fy, z - 1)),
                        lerp(u, grad(perm[ab + 1], x, fy - 1, z - 1), grad(perm[bb + 1], x - 1, fy - 1, z - 1))));
    }

    /**
     * 6t^5 - 15t^4 + 10t^3 maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero first and second
     * derivatives at both ends, so cells join smoothly.
     */
    protected static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }

    protected static double lerp(double t, double a, double b) { return a + t * (b - a); }

    //one of the twelve cube edge gradients (four repeated) dotted with the offset
    protected static double grad(int hash, double x, double y, double z) {
        // The low four bits choose the gradient; for h = 5, u = x and v = z, bit 0 negates u and
        // bit 1 is clear, so the result is -x + z.
        final int h = hash & 15;
        final double u = h < 8 ? x : y;
        final double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }
}
