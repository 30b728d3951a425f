// Stand-in (stubs/) for Minecraft's EntityLivingBase: health and held items.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity
{
    private final Map<EnumHand, ItemStack> heldItems = new EnumMap<>(EnumHand.class);
    private float health = 20;

    public EntityLivingBase(World world) { super(world); }

    public float func_110143_aJ() { return health; }
    /**
     * Stores any value as given, unlike Minecraft, which clamps health to between zero and the
     * maximum health.
     */
    public void func_70606_j(float health) { this.health = health; }
    public ItemStack func_184586_b(EnumHand hand) { return heldItems.getOrDefault(hand, ItemStack.field_190927_a); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { heldItems.put(hand, stack); }

    @Override
    protected void func_70037_a(NBTTagCompound compound) { health = compound.func_74760_g("Health"); }
    @Override
    protected void func_70014_b(NBTTagCompound compound) { compound.func_74776_a("Health", health); }
}
