package git.jbredwards.ocean_api.api;

import com.google.common.collect.BiMap;

import git.jbredwards.ocean_api.mod.bucketable.InternalBucketableHandler;

import java.util.Collection;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistryModifiable;

import org.jetbrains.annotations.ApiStatus.AvailableSince;

/**
 * allows changing how an entity is bucketed.
 * behaviors can either be registered by {@link #builder()}, or classically, by extending {@link BucketableEntityBehavior} yourself.
 */
@AvailableSince("1.0.0")
public interface BucketableEntityBehavior extends IForgeRegistryEntry<BucketableEntityBehavior>
{
    /**
     * Interface fields are set when the interface is first initialized, so the handler must be
     * able to supply its registry by the first time this type is touched.
     */
    @Nonnull
    @AvailableSince("1.0.0")
    IForgeRegistryModifiable<BucketableEntityBehavior> REGISTRY = InternalBucketableHandler.getRegistry();

    /**
     * A Guava BiMap keeps both directions unique: each entity class has one behavior and each
     * behavior serves one class. Putting a behavior already held under another class throws
     * IllegalArgumentException unless forcePut is used.
     */
    @Nonnull
    @AvailableSince("1.0.0")
    BiMap<Class<? extends Entity>, BucketableEntityBehavior> ENTITY_BUCKETABLES = InternalBucketableHandler.getEntityBucketables();

    /**
     * @return whether the given {@link FluidStack} is breathable
     */
    @AvailableSince("1.0.0")
    boolean breathable(@Nullable FluidStack fluid);

    /**
     * @return whether the given {@link Entity} can be bucketed for this behavior
     */
    @AvailableSince("1.0.0")
    boolean bucketable(@Nonnull Entity entity);

    @AvailableSince("1.0.0")
    int minBucketWidth();

    /**
     * used to read data from {@link NBTTagCompound}s into {@link Entity}s
     */
    @AvailableSince("1.0.0")
    void read(@Nonnull Entity entity, @Nonnull NBTTagCompound nbt);

    /**
     * used to save data from {@link Entity}s into {@link NBTTagCompound}s
     */
    @AvailableSince("1.0.0")
    void write(@Nonnull Entity entity, @Nonnull NBTTagCompound nbt);

    /**
     * @return a new {@link ItemStack}, containing the entity data
     */
    @Nonnull
    @AvailableSince("1.0.0")
    ItemStack entityAsItem(@Nonnull NBTTagCompound nbt);

    /**
     * @return the sound that the bucket should play for a mob pickup
     */
    @Nullable
    @AvailableSince("1.0.0")
    SoundEvent pickupSound(@Nonnull Entity entity);

    /**
     * @return the sound that bucket should play for a mob release
     */
    @Nullable
    @AvailableSince("1.0.0")
    SoundEvent placeSound(@Nonnull Entity entity);

    /**
     * @return the variants of this bucketable
     */
    @Nonnull
    @AvailableSince("1.0.0")
    List<NBTTagCompound> subtypes();

    /**
     * used to trim the given tag
     */
    @Nonnull
    @AvailableSince("1.0.0")
    NBTTagCompound trim(@Nonnull NBTTagCompound nbt);

    /**
     * @return the result of {@link Item#getItemStackDisplayName(ItemStack)}
     */
    @Nonnull
    @AvailableSince("1.0.0")
    String name(@Nonnull NBTTagCompound nbt, @Nonnull String name);

    /**
     * @return additional lines to add to the item's tooltip
     */
    @SideOnly(Side.CLIENT)
    @Nonnull
    @AvailableSince("1.0.0")
    List<String> tooltip(@Nonnull NBTTagCompound nbt, boolean isAdvanced);

    /**
     * @return the overlay color of the {@link ItemStack}, {@link OptionalInt#empty()} to disable overlay rendering
     */
    @SideOnly(Side.CLIENT)
    @Nonnull
    @AvailableSince("1.0.0")
    OptionalInt overlayColor(@Nonnull NBTTagCompound nbt, int tintIndex);

    /**
     * @return the name of the overlay model
     */
    @SideOnly(Side.CLIENT)
    @Nonnull
    @AvailableSince("1.0.0")
    ModelResourceLocation overlayModel();

    /**
     * @return starts the building process of a {@link BucketableEntityBehavior}
     */
    @Nonnull
    @AvailableSince("1.0.0")
    static <T extends Entity> Builder<T> builder() { return InternalBucketableHandler.builder(); }

    /**
     * helper methods for working with {@link BucketableEntityBehavior}s
     */
    @AvailableSince("1.0.0")
    final class Util
    {
        /**
         * A compile-time constant, so its value is inlined into callers when they are compiled.
         * Changing it here won't reach code compiled against the old value.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        public static final String NBT_KEY = "ocean_api:bucketable";

        /**
         * The {@link Entity} to {@link BucketableEntityBehavior} lookup method.
         *
         * @return if no bucketable was found, null
         */
        @Nullable
        @AvailableSince("1.0.0")
        public static BucketableEntityBehavior getFromEntity(@Nonnull Entity entity) {
            // Delegates to the internal handler; callers must handle the null result for entities
            // with no behavior.
            return InternalBucketableHandler.getFromEntity(entity);
        }

        /**
         * @return if no bucketable was found, null
         */
        @Nullable
        @AvailableSince("1.0.0")
        public static BucketableEntityBehavior getFromItem(@Nonnull ItemStack stack) {
            // Returns null when the stack holds no behavior, so check before calling any behavior
            // method.
            return InternalBucketableHandler.getFromItem(stack);
        }

        /**
         * @return if no bucketable was found, null
         */
        @Nullable
        @AvailableSince("1.0.0")
        public static BucketableEntityBehavior getFromNBT(@Nonnull NBTTagCompound nbt) {
            // Looks the behavior up from a tag alone, with no entity or stack needed; null if none
            // matches.
            return InternalBucketableHandler.getFromNBT(nbt);
        }

        /**
         * @return a collection of each bucketable's base {@link Item}
         */
        @Nonnull
        @AvailableSince("1.0.0")
        public static Collection<Item> getBaseItems() {
            return InternalBucketableHandler.getBaseItems();
        }

        /** checks if a item can attempt to hold the behavior */
        @AvailableSince("1.0.0")
        public static boolean canHoldBehavior(@Nonnull ItemStack stack, @Nonnull BucketableEntityBehavior behavior) {
            // Only checks whether the stack could hold the behavior; nothing is captured or
            // changed by this call.
            return InternalBucketableHandler.canHoldBehavior(stack, behavior);
        }

        /** tries to scoop entity and place it into a bucket */
        @AvailableSince("1.0.0")
        public static boolean tryCaptureBucketableEntity(@Nonnull EntityPlayer player, @Nonnull EnumHand hand, @Nonnull Entity entity, boolean simulate) {
            // The player, hand and simulate flag are passed through unchanged to the internal
            // handler.
            return InternalBucketableHandler.tryCaptureBucketableEntity(player, hand, entity, simulate);
        }

        /** tries to place entity from a bucket */
        @AvailableSince("1.0.0")
        public static boolean tryPlaceBucketableEntity(@Nullable EntityPlayer player, @Nonnull World world, @Nonnull BlockPos pos, @Nonnull ItemStack bucket, boolean simulate) {
            // Unlike capture, the player may be null here, so placement must not depend on a
            // player.
            return InternalBucketableHandler.tryPlaceBucketableEntity(player, world, pos, bucket, simulate);
        }
    }

    /**
     * Extends the commons-lang Builder, so build() yields the finished behavior.
     */
    @AvailableSince("1.0.0")
    interface Builder<T extends Entity> extends org.apache.commons.lang3.builder.Builder<BucketableEntityBehavior>
    {
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> breathable(@Nonnull Predicate<FluidStack> breathable);

        /**
         * Constant form of the predicate overload; a null fluid is accepted.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> breathable(@Nullable FluidStack breathable);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> breathableWaterlike();

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> bucketable(@Nonnull Predicate<T> bucketable);

        /**
         * The supplier form lets the width be computed each time it is asked for, rather than
         * fixed at build time.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> minBucketWidth(@Nonnull IntSupplier minBucketWidth);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> minBucketWidth(int minBucketWidth);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> read(@Nonnull BiConsumer<T, NBTTagCompound> reader);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> write(@Nonnull BiConsumer<T, NBTTagCompound> writer);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> entityAsItem(@Nonnull Function<NBTTagCompound, ItemStack> entityAsItem);

        /**
         * Takes one fixed stack instead of a function of the tag.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> entityAsItem(@Nonnull ItemStack entityAsItem);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> pickupSound(@Nonnull Function<T, SoundEvent> pickupSound);

        /**
         * A null sound is accepted, matching the nullable result of pickupSound(Entity).
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> pickupSound(@Nullable SoundEvent pickupSound);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> placeSound(@Nonnull Function<T, SoundEvent> placeSound);

        /**
         * A null sound is accepted, matching the nullable result of placeSound(Entity).
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> placeSound(@Nullable SoundEvent placeSound);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> subtypes(@Nonnull Supplier<List<NBTTagCompound>> subtypes);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> trim(@Nonnull UnaryOperator<NBTTagCompound> trim);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> name(@Nonnull BiFunction<NBTTagCompound, String, String> name);

        /**
         * Name-only form of the overload that also receives the tag.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> name(@Nonnull UnaryOperator<String> name);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> tooltip(@Nonnull BiFunction<NBTTagCompound, Boolean, List<String>> tooltip);

        /**
         * Tag-free form of the overload that takes the tag and the advanced flag.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> tooltip(@Nonnull Supplier<List<String>> tooltip);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> overlayColor(@Nonnull BiFunction<NBTTagCompound, Integer, OptionalInt> overlayColor);

        /**
         * Sets a fixed overlay color in place of a per-tag, per-tint function.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> overlayColor(int overlayColor);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> overlayModel(@Nonnull Supplier<ModelResourceLocation> overlayModel);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> overlayModel(@Nonnull ModelResourceLocation overlayModel);

        /**
         * Ties the type T used by the typed predicates and consumers to a concrete entity class.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> setEntityClass(@Nonnull Class<T> entityClass);

        /**
         * Registry names are given here because setRegistryName on a built behavior throws.
         */
        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> setRegistryName(@Nonnull ResourceLocation registryName);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> setRegistryName(@Nonnull String namespace, @Nonnull String path);

        @Nonnull
        @AvailableSince("1.0.0")
        Builder<T> setRegistryName(@Nonnull String registryName);
    }

    /**
     * registry names are assigned through the {@link Builder}, so existing behaviors can't be renamed
     */
    @Override
    @Nonnull
    @AvailableSince("1.0.0")
    default BucketableEntityBehavior setRegistryName(@Nonnull ResourceLocation name) {
        // Any implementation that doesn't override this rejects renaming. The rejected name goes
        // into the message to show which id was attempted.
        throw new UnsupportedOperationException("Cannot set registry name for existing BucketEntityBehavior." +
                "Set the registry name by using the builder. ID = \"" + name + '"');
    }
}
