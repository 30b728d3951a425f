// Stand-in (stubs/) for Forge's WorldTypeEvent.
package net.minecraftforge.event.terraingen;

import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldTypeEvent extends Event
{
    public WorldTypeEvent(WorldType worldType) {}

    public static class InitBiomeGens extends WorldTypeEvent
    {
        private final long seed;
        private final GenLayer[] originalBiomeGens;
        private GenLayer[] newBiomeGens;

        public InitBiomeGens(WorldType worldType, long seed, GenLayer[] original) {
            super(worldType);
            this.seed = seed;
            originalBiomeGens = original;
            newBiomeGens = original.clone();
        }

        public long getSeed() { return seed; }
        public GenLayer[] getOriginalBiomeGens() { return originalBiomeGens; }
        public GenLayer[] getNewBiomeGens() { return newBiomeGens; }
        public void setNewBiomeGens(GenLayer[] newBiomeGens) { this.newBiomeGens = newBiomeGens; }
    }
}
