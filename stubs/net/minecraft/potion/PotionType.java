// Stand-in (stubs/) for Minecraft's PotionType: potions by name.
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.PotionTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class PotionType extends IForgeRegistryEntry.Impl<PotionType>
{
    private static final Map<ResourceLocation, PotionType> REGISTRY = new HashMap<>();

    public PotionType(String name) { REGISTRY.put(setRegistryName(name).getRegistryName(), this); }

    public static PotionType func_185168_a(String name) { return REGISTRY.getOrDefault(new ResourceLocation(name), PotionTypes.field_185229_a); }
}
