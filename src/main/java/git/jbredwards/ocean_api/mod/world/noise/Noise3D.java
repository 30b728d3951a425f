package git.jbredwards.ocean_api.mod.world.noise;

import java.util.Random;

/** SKELETON: to be written (issue 4) */
public class Noise3D
{
    public static Noise3D subaquatic(Random rand) { return new Noise3D(); }
    public double getValue(double x, double z) { return 0; }
}
