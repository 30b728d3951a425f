package git.jbredwards.ocean_api.mod.bucketable;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryModifiable;

/** SKELETON: to be written (issue 5) */
public final class InternalBucketableHandler
{
    public static IForgeRegistryModifiable<BucketableEntityBehavior> getRegistry() { return null; }
    public static BiMap<Class<? extends Entity>, BucketableEntityBehavior> getEntityBucketables() { return HashBiMap.create(); }
    public static <T extends Entity> BucketableEntityBehavior.Builder<T> builder() { return null; }
    public static BucketableEntityBehavior getFromEntity(Entity entity) { return null; }
    public static BucketableEntityBehavior getFromItem(ItemStack stack) { return null; }
    public static BucketableEntityBehavior getFromNBT(NBTTagCompound nbt) { return null; }
    public static Collection<Item> getBaseItems() { return new ArrayList<>(); }
    public static boolean canHoldBehavior(ItemStack stack, BucketableEntityBehavior behavior) { return false; }
    public static boolean tryCaptureBucketableEntity(EntityPlayer player, EnumHand hand, Entity entity, boolean simulate) { return false; }
    public static boolean tryPlaceBucketableEntity(EntityPlayer player, World world, BlockPos pos, ItemStack bucket, boolean simulate) { return false; }
}
