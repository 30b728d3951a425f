// Stand-in (stubs/) for Forge's FluidRegistry: water (its first anonymous class, FluidRegistry$1),
// lava, and the register event.
package net.minecraftforge.fluids;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class FluidRegistry
{
    private static final Map<String, Fluid> fluids = new LinkedHashMap<>();

    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow"), new ResourceLocation("blocks/water_overlay")) {};
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow"));

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    public static boolean registerFluid(Fluid fluid) {
        if(fluids.containsKey(fluid.getName())) return false;
        fluids.put(fluid.getName(), fluid);
        MinecraftForge.EVENT_BUS.post(new FluidRegisterEvent(fluid.getName(), fluids.size() - 1));
        return true;
    }

    public static boolean isFluidRegistered(String fluidName) { return fluids.containsKey(fluidName); }
    public static Fluid getFluid(String fluidName) { return fluids.get(fluidName); }
    public static Map<String, Fluid> getRegisteredFluids() { return Collections.unmodifiableMap(fluids); }

    public static class FluidRegisterEvent extends Event
    {
        private final String fluidName;

        /**
         * The id is dropped in this stub; Forge's event keeps it and returns it from getFluidID.
         */
        public FluidRegisterEvent(String fluidName, int fluidID) { this.fluidName = fluidName; }

        public String getFluidName() { return fluidName; }
    }
}
