// Stand-in (stubs/) for Forge's ForgeRegistries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;

public class ForgeRegistries
{
    public static final IForgeRegistry<Item> ITEMS = new RegistryBuilder<Item>().setName(new ResourceLocation("items")).setType(Item.class).create();
}
