/*
 * Implements bucketable entities: a modifiable Forge registry of behaviors, a bimap from entity
 * class to behavior kept in step by the registry's add and remove callbacks, a builder whose
 * build() snapshots its settings into a Behavior, and the capture and release logic. To capture, a
 * player interacts with an entity, the behavior is found by the entity's exact class, and the held
 * stack is checked. The entity is then written to NBT and trimmed, tagged with the behavior's id,
 * turned into an item, and removed from the world. To release, the id is read back from the item's
 * tag, the entity class comes from the inverse bimap, and a new entity is created, read,
 * positioned and spawned. Items are linked to behaviors only through the string id stored under
 * Util.NBT_KEY.
 */
package git.jbredwards.ocean_api.mod.bucketable;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;
import git.jbredwards.ocean_api.mod.core.iface.ForgeRegistryExt;
import git.jbredwards.ocean_api.mod.core.iface.Waterlike;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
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
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryModifiable;
import net.minecraftforge.registries.RegistryBuilder;

/**
 * backs {@link BucketableEntityBehavior}: its registry, builder, lookups, capture and release
 *
 */
@Mod.EventBusSubscriber(modid = "ocean_api")
public final class InternalBucketableHandler
{
    /**
     * Keys are exact classes, so an entity subclass does not match its parent's behavior. Because
     * this is a BiMap, each behavior maps back to exactly one class.
     */
    @Nonnull
    static final BiMap<Class<? extends Entity>, BucketableEntityBehavior> ENTITY_BUCKETABLES = HashBiMap.create();
    /**
     * A null stack, meaning an empty container, is never waterlike.
     */
    @Nonnull
    static final Predicate<FluidStack> WATERLIKE = fluid -> fluid != null && fluid.getFluid() instanceof Waterlike;
    /**
     * Built when the class initializes, so the registry and its callbacks exist before any lookup.
     */
    @Nonnull
    static final IForgeRegistryModifiable<BucketableEntityBehavior> REGISTRY = createRegistry();

    //built behaviors map their entity class when registered, removed behaviors lose their mapping
    @Nonnull
    static IForgeRegistryModifiable<BucketableEntityBehavior> createRegistry() {
        final IForgeRegistry<BucketableEntityBehavior> registry = new RegistryBuilder<BucketableEntityBehavior>()
                .setName(new ResourceLocation("ocean_api", "bucketable_entity_behaviors"))
                .setType(BucketableEntityBehavior.class)
                .add((IForgeRegistry.AddCallback<BucketableEntityBehavior>)(owner, stage, id, obj, oldObj) -> {
                    // Only behaviors made by this file's builder are mapped. Other
                    // BucketableEntityBehavior implementations can still be found by id, but
                    // getFromEntity and tryPlaceBucketableEntity cannot find them.
                    if(obj instanceof Behavior) ENTITY_BUCKETABLES.put(((Behavior<?>)obj).builder.entityClass, obj);
                })
                .allowModification().create();

        ((ForgeRegistryExt)registry).ocean_api$remove((owner, stage, id, obj) -> ENTITY_BUCKETABLES.inverse().remove(obj));
        // The cast relies on allowModification() above.
        return (IForgeRegistryModifiable<BucketableEntityBehavior>)registry;
    }

    @Nonnull
    public static IForgeRegistryModifiable<BucketableEntityBehavior> getRegistry() { return REGISTRY; }

    @Nonnull
    public static BiMap<Class<? extends Entity>, BucketableEntityBehavior> getEntityBucketables() { return ENTITY_BUCKETABLES; }

    @Nonnull
    public static <T extends Entity> BucketableEntityBehavior.Builder<T> builder() { return new BehaviorBuilder<>(); }

    @Nullable
    public static BucketableEntityBehavior getFromEntity(@Nonnull Entity entity) { return ENTITY_BUCKETABLES.get(entity.getClass()); }

    @Nullable
    public static BucketableEntityBehavior getFromItem(@Nonnull ItemStack stack) {
        final NBTTagCompound nbt = stack.func_77978_p();
        // A stack with no tag holds no behavior.
        return nbt == null ? null : getFromNBT(nbt);
    }

    @Nullable
    public static BucketableEntityBehavior getFromNBT(@Nonnull NBTTagCompound nbt) {
        final String id = nbt.func_74779_i(BucketableEntityBehavior.Util.NBT_KEY);
        // getString returns an empty string for a missing key, and an empty id is treated as no
        // behavior.
        return id.isEmpty() ? null : REGISTRY.getValue(new ResourceLocation(id));
    }

    //the item that holds the behavior's entity
    @Nonnull
    static Item getBaseItem(@Nonnull BucketableEntityBehavior behavior) { return behavior.entityAsItem(new NBTTagCompound()).func_77973_b(); }

    @Nonnull
    public static Collection<Item> getBaseItems() {
        // A LinkedHashSet removes duplicate items while keeping registry order.
        final Set<Item> items = new LinkedHashSet<>();
        for(BucketableEntityBehavior behavior : REGISTRY) items.add(getBaseItem(behavior));
        return items;
    }

    public static boolean canHoldBehavior(@Nonnull ItemStack stack, @Nonnull BucketableEntityBehavior behavior) {
        // The stack must be the base item of some registered behavior, not necessarily this one,
        // and must not already carry a behavior.
        if(!getBaseItems().contains(stack.func_77973_b()) || getFromItem(stack) != null) return false;
        final FluidStack fluid = FluidUtil.getFluidContained(stack);
        // An empty container counts as 0 mB. Example: under the defaults, a stack holding 1000 mB
        // of a Waterlike fluid passes because 1000 >= Fluid.BUCKET_VOLUME, while an empty
        // container fails the breathable test.
        return behavior.breathable(fluid) && (fluid == null ? 0 : fluid.amount) >= behavior.minBucketWidth();
    }

    @SubscribeEvent
    public static void captureBucketableEntity(@Nonnull PlayerInteractEvent.EntityInteract event) {
        if(tryCaptureBucketableEntity(event.getEntityPlayer(), event.getHand(), event.getTarget(), false)) {
            // Canceling with SUCCESS stops the normal interaction once the entity has been
            // captured.
            event.setCanceled(true);
            event.setCancellationResult(EnumActionResult.SUCCESS);
        }
    }

    public static boolean tryCaptureBucketableEntity(@Nonnull EntityPlayer player, @Nonnull EnumHand hand, @Nonnull Entity entity, boolean simulate) {
        final BucketableEntityBehavior behavior = getFromEntity(entity);
        final ItemStack held = player.func_184586_b(hand);
        // With simulate set, only the checks run and neither the entity nor the stack is touched.
        if(behavior == null || !behavior.bucketable(entity) || !canHoldBehavior(held, behavior)) return false;
        else if(simulate) return true;

        final NBTTagCompound nbt = new NBTTagCompound();
        behavior.write(entity, nbt);
        final NBTTagCompound trimmed = behavior.trim(nbt);
        // The id is written after trim, so trim cannot strip the key that links the item back to
        // this behavior.
        trimmed.func_74778_a(BucketableEntityBehavior.Util.NBT_KEY, String.valueOf(behavior.getRegistryName()));
        final ItemStack bucket = behavior.entityAsItem(trimmed);

        //the filled bucket takes the place of one held item
        held.func_190918_g(1);
        // If the stack held only one item, the bucket takes its place in the hand. Otherwise the
        // bucket goes to the inventory through giveItemToPlayer.
        if(held.func_190926_b()) player.func_184611_a(hand, bucket);
        else ItemHandlerHelper.giveItemToPlayer(player, bucket);

        final SoundEvent sound = behavior.pickupSound(entity);
        if(sound != null) entity.field_70170_p.func_184133_a(player, new BlockPos(entity), sound, SoundCategory.NEUTRAL, 1, 1);
        // The entity is removed only after its data has been saved into the bucket.
        entity.func_70106_y();
        return true;
    }

    /**
     * With simulate set, this reports true as soon as the entity class is known, before creating
     * the entity, which can still fail below.
     */
    public static boolean tryPlaceBucketableEntity(@Nullable EntityPlayer player, @Nonnull World world, @Nonnull BlockPos pos, @Nonnull ItemStack bucket, boolean simulate) {
        final BucketableEntityBehavior behavior = getFromItem(bucket);
        final Class<? extends Entity> entityClass = behavior == null ? null : ENTITY_BUCKETABLES.inverse().get(behavior);
        if(entityClass == null) return false;
        else if(simulate) return true;

        final Entity entity = EntityList.func_191304_a(entityClass, world);
        // Returning false here leaves the world unchanged and plays no sound.
        if(entity == null) return false;

        // The entity reads the bucket's whole tag, including the behavior id key.
        behavior.read(entity, bucket.func_77978_p());
        // x and z are centered on the block and y is the block's bottom. Example: pos (3, 64, -2)
        // gives (3.5, 64, -1.5).
        entity.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        // Only the server side adds the entity to the world, while the sound below is played on
        // either side.
        if(!world.field_72995_K) world.func_72838_d(entity);

        final SoundEvent sound = behavior.placeSound(entity);
        if(sound != null) world.func_184133_a(player, pos, sound, SoundCategory.NEUTRAL, 1, 1);
        return true;
    }

    //a fixed stack given the entity data
    @Nonnull
    static Function<NBTTagCompound, ItemStack> withTag(@Nonnull ItemStack stack) {
        // The template is copied on every call and never changed. The entity tag is merged into
        // any existing tag, so the template's own keys stay unless the entity data has the same
        // key.
        return nbt -> {
            final ItemStack copy = stack.func_77946_l();
            if(copy.func_77942_o()) copy.func_77978_p().func_179237_a(nbt);
            else copy.func_77982_d(nbt);
            return copy;
        };
    }

    /**
     * Each field holds the default used when its setter is never called, and every setter returns
     * this so calls can be chained.
     */
    static final class BehaviorBuilder<T extends Entity> implements BucketableEntityBehavior.Builder<T>, Cloneable
    {
        @Nonnull Predicate<FluidStack> breathable = WATERLIKE;
        @Nonnull Predicate<T> bucketable = entity -> true;
        /**
         * By default a container must hold at least one full bucket volume.
         */
        @Nonnull IntSupplier minBucketWidth = () -> Fluid.BUCKET_VOLUME;
        @Nonnull BiConsumer<T, NBTTagCompound> read = Entity::func_70020_e, write = Entity::func_189511_e;
        @Nonnull Function<NBTTagCompound, ItemStack> entityAsItem = withTag(new ItemStack(Items.field_151131_as));
        @Nonnull Function<T, SoundEvent> pickupSound = entity -> null, placeSound = entity -> null;
        @Nonnull Supplier<List<NBTTagCompound>> subtypes = Collections::emptyList;
        @Nonnull UnaryOperator<NBTTagCompound> trim = UnaryOperator.identity();
        @Nonnull BiFunction<NBTTagCompound, String, String> name = (nbt, name) -> name;
        @Nonnull BiFunction<NBTTagCompound, Boolean, List<String>> tooltip = (nbt, isAdvanced) -> Collections.emptyList();
        @Nonnull BiFunction<NBTTagCompound, Integer, OptionalInt> overlayColor = (nbt, tintIndex) -> OptionalInt.empty();
        /**
         * Left null, Behavior.overlayModel falls back to the item model named after the registry
         * name.
         */
        @Nullable Supplier<ModelResourceLocation> overlayModel;
        @Nullable Class<T> entityClass;
        @Nullable ResourceLocation registryName;

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> breathable(@Nonnull Predicate<FluidStack> breathable) {
            this.breathable = breathable;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> breathable(@Nullable FluidStack breathable) {
            // A null argument accepts only empty containers. Otherwise the fluid must match by
            // isFluidEqual, which ignores amount.
            return breathable(fluid -> breathable == null ? fluid == null : breathable.isFluidEqual(fluid));
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> breathableWaterlike() { return breathable(WATERLIKE); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> bucketable(@Nonnull Predicate<T> bucketable) {
            this.bucketable = bucketable;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> minBucketWidth(@Nonnull IntSupplier minBucketWidth) {
            this.minBucketWidth = minBucketWidth;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> minBucketWidth(int minBucketWidth) { return minBucketWidth(() -> minBucketWidth); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> read(@Nonnull BiConsumer<T, NBTTagCompound> reader) {
            read = reader;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> write(@Nonnull BiConsumer<T, NBTTagCompound> writer) {
            write = writer;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> entityAsItem(@Nonnull Function<NBTTagCompound, ItemStack> entityAsItem) {
            this.entityAsItem = entityAsItem;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> entityAsItem(@Nonnull ItemStack entityAsItem) { return entityAsItem(withTag(entityAsItem)); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> pickupSound(@Nonnull Function<T, SoundEvent> pickupSound) {
            this.pickupSound = pickupSound;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> pickupSound(@Nullable SoundEvent pickupSound) { return pickupSound(entity -> pickupSound); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> placeSound(@Nonnull Function<T, SoundEvent> placeSound) {
            this.placeSound = placeSound;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> placeSound(@Nullable SoundEvent placeSound) { return placeSound(entity -> placeSound); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> subtypes(@Nonnull Supplier<List<NBTTagCompound>> subtypes) {
            this.subtypes = subtypes;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> trim(@Nonnull UnaryOperator<NBTTagCompound> trim) {
            this.trim = trim;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> name(@Nonnull BiFunction<NBTTagCompound, String, String> name) {
            this.name = name;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> name(@Nonnull UnaryOperator<String> name) { return name((nbt, old) -> name.apply(old)); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> tooltip(@Nonnull BiFunction<NBTTagCompound, Boolean, List<String>> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> tooltip(@Nonnull Supplier<List<String>> tooltip) { return tooltip((nbt, isAdvanced) -> tooltip.get()); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> overlayColor(@Nonnull BiFunction<NBTTagCompound, Integer, OptionalInt> overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> overlayColor(int overlayColor) { return overlayColor((nbt, tintIndex) -> OptionalInt.of(overlayColor)); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> overlayModel(@Nonnull Supplier<ModelResourceLocation> overlayModel) {
            this.overlayModel = overlayModel;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> overlayModel(@Nonnull ModelResourceLocation overlayModel) { return overlayModel(() -> overlayModel); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> setEntityClass(@Nonnull Class<T> entityClass) {
            this.entityClass = entityClass;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> setRegistryName(@Nonnull ResourceLocation registryName) {
            this.registryName = registryName;
            return this;
        }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> setRegistryName(@Nonnull String namespace, @Nonnull String path) { return setRegistryName(new ResourceLocation(namespace, path)); }

        @Nonnull
        @Override
        public BucketableEntityBehavior.Builder<T> setRegistryName(@Nonnull String registryName) { return setRegistryName(new ResourceLocation(registryName)); }

        //the behavior keeps a copy, so later builder changes leave it alone
        @Nonnull
        @Override
        @SuppressWarnings("unchecked")
        public BucketableEntityBehavior build() {
            // Object.clone gives a shallow copy sharing the same function objects, but reassigning
            // builder fields afterwards does not reach the built behavior.
            try { return new Behavior<>((BehaviorBuilder<T>)clone()); }
            catch(CloneNotSupportedException e) { throw new IllegalStateException(e); }
        }
    }

    @SuppressWarnings("unchecked")
    static final class Behavior<T extends Entity> implements BucketableEntityBehavior
    {
        /**
         * The cloned builder is the behavior's only state, and every method below delegates to one
         * of its fields.
         */
        @Nonnull final BehaviorBuilder<T> builder;
        Behavior(@Nonnull BehaviorBuilder<T> builder) { this.builder = builder; }

        @Override
        public boolean breathable(@Nullable FluidStack fluid) { return builder.breathable.test(fluid); }

        @Override
        public boolean bucketable(@Nonnull Entity entity) { return builder.bucketable.test((T)entity); }

        @Override
        public int minBucketWidth() { return builder.minBucketWidth.getAsInt(); }

        @Override
        public void read(@Nonnull Entity entity, @Nonnull NBTTagCompound nbt) { builder.read.accept((T)entity, nbt); }

        @Override
        public void write(@Nonnull Entity entity, @Nonnull NBTTagCompound nbt) { builder.write.accept((T)entity, nbt); }

        //the tag names this behavior, so the item is found from it (creative subtypes too)
        @Nonnull
        @Override
        public ItemStack entityAsItem(@Nonnull NBTTagCompound nbt) {
            // The passed tag is modified in place before being handed to the item function.
            nbt.func_74778_a(Util.NBT_KEY, String.valueOf(builder.registryName));
            return builder.entityAsItem.apply(nbt);
        }

        @Nullable
        @Override
        public SoundEvent pickupSound(@Nonnull Entity entity) { return builder.pickupSound.apply((T)entity); }

        @Nullable
        @Override
        public SoundEvent placeSound(@Nonnull Entity entity) { return builder.placeSound.apply((T)entity); }

        @Nonnull
        @Override
        public List<NBTTagCompound> subtypes() { return builder.subtypes.get(); }

        @Nonnull
        @Override
        public NBTTagCompound trim(@Nonnull NBTTagCompound nbt) { return builder.trim.apply(nbt); }

        @Nonnull
        @Override
        public String name(@Nonnull NBTTagCompound nbt, @Nonnull String name) { return builder.name.apply(nbt, name); }

        @Nonnull
        @Override
        @SideOnly(Side.CLIENT)
        public List<String> tooltip(@Nonnull NBTTagCompound nbt, boolean isAdvanced) { return builder.tooltip.apply(nbt, isAdvanced); }

        @Nonnull
        @Override
        @SideOnly(Side.CLIENT)
        public OptionalInt overlayColor(@Nonnull NBTTagCompound nbt, int tintIndex) { return builder.overlayColor.apply(nbt, tintIndex); }

        //defaults to the item model named after this behavior
        @Nonnull
        @Override
        @SideOnly(Side.CLIENT)
        public ModelResourceLocation overlayModel() { return builder.overlayModel != null ? builder.overlayModel.get() : new ModelResourceLocation(builder.registryName, "inventory"); }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() { return builder.registryName; }

        @Nonnull
        @Override
        public Class<BucketableEntityBehavior> getRegistryType() { return BucketableEntityBehavior.class; }
    }
}
