/*
 * Tests bucketable entities end to end against one shared world and one fish behavior that is
 * registered once before the tests. The behavior accepts only entities whose value set by
 * fish(health) is above 0, plays set sounds, and names its bucket. It also lists one Variant 2
 * subtype, writes a health tooltip, and colours overlay tint 0. Helpers make a named fish added to
 * the world and a player holding a chosen stack. The tests cover lookup by entity, item and tag,
 * removal from the registry, capture through the interact event and directly, simulated and real
 * release, and the item's name, creative listing, tooltip, colour and baked model.
 */
package git.jbredwards.ocean_api.mod.bucketable;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;
import git.jbredwards.ocean_api.api.BucketableEntityBehavior.Util;
import git.jbredwards.ocean_api.mod.OceanAPIConfig;
import git.jbredwards.ocean_api.mod.OceanAPIMod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Loader;

import org.junit.BeforeClass;
import org.junit.Test;

import static git.jbredwards.ocean_api.mod.client.model.ModelRegistryTest.*;
import static org.junit.Assert.*;

public class InternalBucketableHandlerTest
{
    /**
     * Two bare entity classes, because behaviors are looked up by entity class.
     */
    public static class Fish extends EntityLivingBase { public Fish(World world) { super(world); } }
    public static class Crab extends EntityLivingBase { public Crab(World world) { super(world); } }

    /**
     * One world serves every test, so spawned entities and played sounds pile up across tests.
     */
    static final World WORLD = new World(new WorldProvider(), false);
    static final EnumHand HAND = EnumHand.MAIN_HAND;
    static final SoundEvent PICKUP = new SoundEvent(new ResourceLocation("test:pickup")), PLACE = new SoundEvent(new ResourceLocation("test:place"));
    static BucketableEntityBehavior fish;

    @BeforeClass
    public static void start() throws Exception {
        Loader.loadMod(OceanAPIMod.class);
        // This tag is the only subtype, so creative listings should show a bucket with Variant 2.
        final NBTTagCompound variant = new NBTTagCompound();
        variant.func_74768_a("Variant", 2);
        // The bucketable predicate refuses a fish created with health 0, which the capture test
        // relies on.
        fish = BucketableEntityBehavior.<Fish>builder().setEntityClass(Fish.class).setRegistryName("bucket_test", "fish")
                .bucketable(entity -> entity.func_110143_aJ() > 0).pickupSound(PICKUP).placeSound(PLACE)
                .name(name -> "Bucket of Fish").subtypes(() -> Collections.singletonList(variant))
                .tooltip((nbt, advanced) -> Collections.singletonList("Health " + nbt.func_74760_g("Health")))
                .overlayColor((nbt, tint) -> tint == 0 ? OptionalInt.of(0xFF8000) : OptionalInt.empty()).build();
        // Registered once for the class; nothing removes it, so every test sees it.
        BucketableEntityBehavior.REGISTRY.register(fish);
    }

    /**
     * Each call adds a new fish named Nemo to the shared world.
     */
    static Fish fish(float health) {
        final Fish fish = new Fish(WORLD);
        fish.func_70606_j(health);
        fish.func_96094_a("Nemo");
        WORLD.func_72838_d(fish);
        return fish;
    }

    static EntityPlayer player(Item held, int count) {
        // The player holds count of the item in the main hand.
        final EntityPlayer player = new EntityPlayer(WORLD);
        player.func_184611_a(HAND, new ItemStack(held, count));
        return player;
    }

    @Test
    public void builtBehaviorIsFoundFromItsEntityItemAndTag() {
        assertSame(fish, Util.getFromEntity(new Fish(WORLD)));
        final ItemStack bucket = fish.entityAsItem(new NBTTagCompound());
        assertSame(Items.field_151131_as, bucket.func_77973_b());
        assertSame(fish, Util.getFromItem(bucket));
        assertSame(fish, Util.getFromNBT(bucket.func_77978_p()));
        assertTrue(Util.getBaseItems().contains(Items.field_151131_as));
        // A plain bucket with no tag maps to no behavior, even though its item is a base item.
        assertNull(Util.getFromItem(new ItemStack(Items.field_151131_as)));
    }

    @Test
    public void registryRemovalDropsTheEntityMapping() {
        // Gives only the class and a colon-form name, so every other builder setting is left at
        // its default.
        final BucketableEntityBehavior crab = BucketableEntityBehavior.<Crab>builder().setEntityClass(Crab.class).setRegistryName("bucket_test:crab").build();
        BucketableEntityBehavior.REGISTRY.register(crab);
        assertSame(crab, Util.getFromEntity(new Crab(WORLD)));
        BucketableEntityBehavior.REGISTRY.remove(crab.getRegistryName());
        assertNull(Util.getFromEntity(new Crab(WORLD)));
        // Removing the behavior through the registry also drops it from the entity map.
        assertFalse(BucketableEntityBehavior.ENTITY_BUCKETABLES.containsValue(crab));
    }

    @Test
    public void rightClickingTheEntityWithABucketCapturesIt() {
        final Fish nemo = fish(7);
        final EntityPlayer player = player(Items.field_151131_as, 1);
        final PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, HAND, nemo);
        // A true result from post means the event was cancelled, and its result is SUCCESS.
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertEquals(EnumActionResult.SUCCESS, event.getCancellationResult());
        assertFalse(nemo.func_70089_S());

        final ItemStack bucket = player.func_184586_b(HAND);
        assertSame(fish, Util.getFromItem(bucket));
        // The filled bucket keeps the entity's custom name and its health, 7.
        assertEquals("Nemo", bucket.func_77978_p().func_74779_i("CustomName"));
        assertEquals(7, bucket.func_77978_p().func_74760_g("Health"), 0);
        assertTrue(WORLD.playedSounds.contains(PICKUP));
    }

    @Test
    public void captureRefusesWrongBucketsAndEntitiesAndSimulateChangesNothing() {
        final Fish nemo = fish(7);
        // Refused for the wrong bucket item, for a fish with health 0, for an entity with no
        // behavior, and for a bucket already holding an entity.
        assertFalse(Util.tryCaptureBucketableEntity(player(Items.field_151133_ar, 1), HAND, nemo, false));
        final EntityPlayer player = player(Items.field_151131_as, 2);
        assertFalse(Util.tryCaptureBucketableEntity(player, HAND, fish(0), false));
        assertFalse(Util.tryCaptureBucketableEntity(player, HAND, new EntityLivingBase(WORLD), false));
        player.func_184611_a(HAND, fish.entityAsItem(new NBTTagCompound()));
        assertFalse(Util.tryCaptureBucketableEntity(player, HAND, nemo, false));

        player.func_184611_a(HAND, new ItemStack(Items.field_151131_as, 2));
        // Simulating reports success, but the entity stays alive and the two empty buckets stay
        // untouched with no tag.
        assertTrue(Util.tryCaptureBucketableEntity(player, HAND, nemo, true));
        assertTrue(nemo.func_70089_S());
        assertEquals(2, player.func_184586_b(HAND).func_190916_E());
        assertNull(player.func_184586_b(HAND).func_77978_p());

        //one bucket of the stack is filled, the rest stays in the hand
        assertTrue(Util.tryCaptureBucketableEntity(player, HAND, nemo, false));
        assertEquals(1, player.func_184586_b(HAND).func_190916_E());
        assertNull(Util.getFromItem(player.func_184586_b(HAND)));
        // The filled bucket goes into inventory slot 0.
        assertSame(fish, Util.getFromItem(player.field_71071_by.field_70462_a.get(0)));
    }

    @Test
    public void releasePlacesAnEqualEntity() {
        final Fish nemo = fish(7);
        final EntityPlayer player = player(Items.field_151131_as, 1);
        assertTrue(Util.tryCaptureBucketableEntity(player, HAND, nemo, false));
        final ItemStack bucket = player.func_184586_b(HAND);
        final BlockPos pos = new BlockPos(3, 64, 5);
        final int count = WORLD.field_72996_f.size();

        // Simulated placement succeeds without adding an entity, and a plain bucket with no tag is
        // refused.
        assertTrue(Util.tryPlaceBucketableEntity(null, WORLD, pos, bucket, true));
        assertEquals(count, WORLD.field_72996_f.size());
        assertFalse(Util.tryPlaceBucketableEntity(null, WORLD, pos, new ItemStack(Items.field_151131_as), false));

        assertTrue(Util.tryPlaceBucketableEntity(null, WORLD, pos, bucket, false));
        final Entity placed = WORLD.field_72996_f.get(count);
        assertTrue(placed instanceof Fish);
        // The placed entity writes the same NBT string as the captured one, so every saved field
        // carried over.
        assertEquals(nemo.func_189511_e(new NBTTagCompound()).toString(), placed.func_189511_e(new NBTTagCompound()).toString());
        assertEquals(pos, placed.func_180425_c());
        assertTrue(WORLD.playedSounds.contains(PLACE));
    }

    static List<String> quads(IBakedModel wrapper, ItemStack stack) {
        // Resolves the wrapper's item overrides for the stack, then names the quads returned for a
        // null side and rand 0.
        return names(wrapper.func_188617_f().handleItemState(wrapper, stack, null, null).func_188616_a(null, null, 0));
    }

    @Test
    public void bucketNameSubtypesTooltipAndOverlayComeFromTheBehavior() {
        final ItemStack bucket = fish.entityAsItem(new NBTTagCompound());
        bucket.func_77978_p().func_74776_a("Health", 7);
        // The display name comes from the behavior's name function, not from the item.
        assertEquals("Bucket of Fish", bucket.func_82833_r());
        final NonNullList<ItemStack> items = NonNullList.func_191196_a();
        CreativeTabs.field_78026_f.func_78018_a(items);
        assertTrue(items.stream().anyMatch(stack -> Util.getFromItem(stack) == fish && stack.func_77978_p().func_74762_e("Variant") == 2));

        final List<String> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(bucket, tooltip, () -> false));
        // The float health is written as 7.0 because of string concatenation.
        assertEquals(Collections.singletonList("Health 7.0"), tooltip);

        final ItemColors colors = new ItemColors();
        MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Item(colors));
        assertEquals(0xFF8000, colors.func_186728_a(bucket, 0));
        // A plain bucket gets -1, the value returned when no behavior colour applies.
        assertEquals(-1, colors.func_186728_a(new ItemStack(Items.field_151131_as), 0));

        //the bucket's own tint gives way to the overlay's, whose tint 1 has no colour
        final RegistrySimple<ModelResourceLocation, IBakedModel> models = new RegistrySimple<>();
        final ModelResourceLocation location = new ModelResourceLocation("water_bucket", "inventory");
        models.func_82595_a(location, model(quad("bucket", 0)));
        models.func_82595_a(fish.overlayModel(), model(quad("fish", 0), quad("fins", 1)));
        try {
            OceanAPIConfig.GeneralCfg.consistentBucketModels = false;
            MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(new ModelManager(models, model()), models));
            // With consistentBucketModels off, the wrapped bucket loses its tint, the fish quad
            // keeps tint 0 and the fins quad is left out, while a plain bucket keeps its own
            // tinted quad. The finally block restores true.
            assertEquals(Arrays.asList("bucket", "fish#0"), quads(models.func_82594_a(location), bucket));
            assertEquals(Collections.singletonList("bucket#0"), quads(models.func_82594_a(location), new ItemStack(Items.field_151131_as)));
        }
        finally { OceanAPIConfig.GeneralCfg.consistentBucketModels = true; }
    }
}
