/*
 * start loads the mod, gives BIOME a water fog colour of 0x336699 and a surface colour of
 * 0xCC9933, and registers a bucketable behaviour for Fish. world and client both build their
 * worlds in BIOME, so those colours and fish turn up across the assertions. patch feeds a
 * fixture's own class bytes to ASMHandler.Transformer under another mod's class name and defines
 * the result in a new loader, and call invokes a static method of the result by name. client swaps
 * the world and player held by the one Minecraft instance, so client-side hooks see whichever
 * client was built last.
 */
package git.jbredwards.ocean_api.mod.core;

import static org.junit.Assert.*;

import com.google.common.io.ByteStreams;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;
import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.mod.OceanAPIMod;
import git.jbredwards.ocean_api.mod.compat.inspirations.InspirationsCompat;
import git.jbredwards.ocean_api.mod.core.iface.ForgeRegistryExt;
import git.jbredwards.ocean_api.mod.core.iface.InternalOceanBiome;
import git.jbredwards.ocean_api.mod.core.iface.Waterlike;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import knightminer.inspirations.library.recipe.cauldron.ICauldronRecipe;
import knightminer.inspirations.recipes.block.BlockEnhancedCauldron;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryManager;

import org.junit.BeforeClass;
import org.junit.Test;

import vazkii.botania.common.block.tile.TileAltar;

//the hooks through the patched host classes, and through small classes shaped as other mods' ones
public final class ASMHooksTest
{
    static final Biome BIOME = new Biome("hooks");
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockCauldron CAULDRON = (BlockCauldron)Blocks.field_150383_bp;
    static final IBlockState EMPTY = CAULDRON.func_176223_P();
    static final Material WATER = Material.field_151586_h;
    /**
     * JUnit builds a new instance for each test, so each test starts with a fresh non-vaporizing
     * world and a new client whose player stands in the POS block.
     */
    final World world = world(false);
    final EntityPlayer player = client(false);

    @BeforeClass
    public static void start() throws Exception {
        Loader.loadMod(OceanAPIMod.class);
        OceanAPI.registerWaterFogColor(BIOME, 0x336699);
        OceanAPI.registerWaterSurfaceColor(BIOME, 0xCC9933);
        // capture depends on this entry to take a Fish into a water bucket.
        BucketableEntityBehavior.REGISTRY.register(BucketableEntityBehavior.<Fish>builder().setEntityClass(Fish.class).setRegistryName("ocean_api", "hooks_fish").build());
    }

    @Test
    public void coremodPatchesHosts() throws Exception {
        assertTrue(BIOME instanceof InternalOceanBiome);
        final StringBuilder removed = new StringBuilder();
        final ForgeRegistry<Biome> registry = (ForgeRegistry<Biome>)new RegistryBuilder<Biome>().setName(new ResourceLocation("ocean_api", "hooks")).setType(Biome.class).allowModification().create();
        ((ForgeRegistryExt)registry).ocean_api$remove((owner, stage, id, obj) -> removed.append(obj));
        // The callback set just above appends each object it is told about, so removing
        // ocean_api:a here makes the first append.
        registry.registerAll(new Biome("a").setRegistryName("ocean_api:a"), new Biome("b").setRegistryName("ocean_api:b"));
        registry.remove(new ResourceLocation("ocean_api:a"));

        //a copy keeps the callback
        final Method copy = ForgeRegistry.class.getDeclaredMethod("copy", RegistryManager.class);
        copy.setAccessible(true);
        ((ForgeRegistry<?>)copy.invoke(registry, RegistryManager.VANILLA)).remove(new ResourceLocation("ocean_api:b"));
        // "ab" is one append from the original registry for a and a second from its copy for b, in
        // that order; setAccessible is what lets reflection reach copy.
        assertEquals("ab", removed.toString());
    }

    @Test
    public void cauldronWater() {
        //where water vaporizes, filling sends the effect and leaves the cauldron empty
        for(boolean vaporizes : new boolean[] { true, false }) {
            final World in = world(vaporizes), client = client(vaporizes).field_70170_p;
            in.func_175656_a(POS, EMPTY);
            final EntityPlayer user = new EntityPlayer(in);
            user.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151131_as));
            CAULDRON.func_180639_a(in, POS, EMPTY, user, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
            assertEquals(vaporizes ? 0 : 3, level(in));
            // Particles must turn up in both worlds together exactly when water vaporizes.
            assertEquals(vaporizes, !client.spawnedParticles.isEmpty() && !in.spawnedParticles.isEmpty());

            //below the water's surface is in water
            if(!vaporizes) {
                final Entity entity = new Entity(in);
                // The same entity counts as in water while the cauldron is full, but not once
                // func_176590_a is given 1. Mods.interact passes 3 to that method, and
                // modCompatPatches then reads level 3.
                entity.field_70131_O = 0.5F;
                entity.func_70107_b(0.5, 64.2, 0.5);
                assertTrue(entity.func_70055_a(WATER));
                CAULDRON.func_176590_a(in, POS, in.func_180495_p(POS), 1);
                assertFalse(entity.func_70055_a(WATER));
                assertTrue(CAULDRON.isEntityInsideMaterial(in, POS, in.func_180495_p(POS), entity, 65, WATER, false));
                assertTrue(CAULDRON.isAABBInsideLiquid(in, POS, entity.func_174813_aQ()));
                assertTrue(CAULDRON.canRenderInLayer(null, BlockRenderLayer.TRANSLUCENT) && CAULDRON.canRenderInLayer(null, BlockRenderLayer.SOLID));
                assertFalse(CAULDRON.canRenderInLayer(null, BlockRenderLayer.CUTOUT));
            }
        }
    }

    @Test
    public void bucketables() {
        final EntityPlayer user = new EntityPlayer(world);
        user.func_70107_b(0.5, 70, 0.5);
        capture(user);

        //the bucket, FluidUtil and the cauldron release the captured entity
        ((ItemBucket)Items.field_151131_as).func_77659_a(world, user, EnumHand.MAIN_HAND);
        // capture runs inside the argument list, so the stack placed from is a bucket holding a
        // fresh fish, not the one the bucket just released.
        FluidUtil.tryPlaceFluid(user, world, new BlockPos(5, 64, 5), capture(user), new FluidStack(FluidRegistry.WATER, 1000));
        world.func_175656_a(POS, EMPTY);
        capture(user);
        CAULDRON.func_180639_a(world, POS, EMPTY, user, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
        assertEquals(3, world.field_72996_f.stream().filter(Fish.class::isInstance).count());

        //a bucketable entity is a water mob
        final MinecraftServer server = new MinecraftServer(null, "hooks");
        server.func_71251_e(false);
        final WorldServer ws = new WorldServer(server, new WorldProvider());
        final Entity entity = new Fish(ws), other = new EntityLivingBase(ws);
        // Both entities go through the same WorldServer call with true, and only the fish, the one
        // class with a bucketable behaviour, ends with field_70128_L set.
        ws.func_72866_a(entity, true);
        ws.func_72866_a(other, true);
        assertTrue(entity.field_70128_L && !other.field_70128_L);
    }

    @Test
    public void waterColors() {
        final Vec3d fog = Blocks.field_150355_j.getFogColor(world, POS, Blocks.field_150355_j.func_176223_P(), player, null, 0);
        // Each byte of 0x336699 divided by 255 gives a channel: 0x33 is 51 and 51/255 = 0.2, 0x66
        // is 102 for 0.4, and 0x99 is 153 for 0.6.
        assertArrayEquals(new double[] { 0.2, 0.4, 0.6 }, new double[] { fog.field_72450_a, fog.field_72448_b, fog.field_72449_c }, 1e-6);
        // The fluid colour is the surface colour 0xCC9933 with 0xFF added as its top byte.
        assertEquals(0xFFCC9933, FluidRegistry.WATER.getColor(world, POS));

        //water bottles take the client's biome's colour
        final ItemStack bottle = new ItemStack(Items.field_190931_a);
        bottle.func_77982_d(new NBTTagCompound());
        bottle.func_77978_p().func_74778_a("Potion", "minecraft:water");
        // No top byte is added here, and the bare potion type answers the same colour as the
        // stack.
        assertEquals(Arrays.asList(0xCC9933, 0xCC9933), Arrays.asList(PotionUtils.func_190932_c(bottle), PotionUtils.func_185183_a(PotionTypes.field_185230_b)));

        //the underwater overlay
        new ItemRenderer(Minecraft.func_71410_x()).func_78448_c(0);
        assertEquals(new ResourceLocation("ocean_api", "textures/misc/underwater.png"), Minecraft.func_71410_x().func_110434_K().boundTexture);
        // 0.8, 0.6 and 0.2 are 0xCC9933 split the same way (204, 153 and 51 over 255), drawn at
        // alpha 0.5.
        assertArrayEquals(new float[] { 0.8F, 0.6F, 0.2F, 0.5F }, GlStateManager.colorState, 1e-6F);
    }

    @Test
    public void modCompatPatches() throws Exception {
        //Biomes O' Plenty's fog handler returns once it stores local 8
        final Class<?> bop = patch(Mods.class, "biomesoplenty.common.handler.FogEventHandler");
        call(bop, "onGetFogColor", 0, 0, 0, 0);
        // The patched class is a separate class with its own static ran, read by reflection, so
        // Mods.ran itself is left alone.
        assertFalse(bop.getField("ran").getBoolean(null));

        //Aqua Acrobatics' water colours are off, its fog and biome colours are OceanAPI's
        assertEquals(false, call(patch(Mods.class, "com.fuzs.aquaacrobatics.core.mixin.BiomeMixin"), "waterColors"));
        final Class<?> fogHandler = patch(Mods.class, "com.fuzs.aquaacrobatics.client.handler.FogHandler");
        assertEquals(new BlockPos(0, 65, 0), call(fogHandler, "onRenderFogDensity", player));
        assertEquals(0x336699, call(fogHandler, "onRenderFogColor", world, player));
        final Class<?> colors = patch(Mods.class, "com.fuzs.aquaacrobatics.biome.BiomeWaterFogColors");
        // Unpatched, these return 0 and the passed-in 0; patched, they give the fog and surface
        // colours registered in start.
        assertEquals(Arrays.asList(0x336699, 0xCC9933), Arrays.asList(call(colors, "getWaterFogColorForBiome", BIOME), call(colors, "getWaterColorForBiome", BIOME, 0)));

        //Tropicraft's water has its colour in fluid models, Simple Difficulty's has water's fog
        final Fluid tropics = (Fluid)patch(WaterFluid.class, "net.tropicraft.core.common.fluid.FluidTropicsWater").newInstance();
        // WaterFluid's constructor gives no colour, so 0xFF4EECDF comes with the patch under the
        // Tropicraft name.
        assertEquals(0xFF4EECDF, ((Waterlike)tropics).ocean_api$color());
        // Both model fixtures only read fluid.getColor(), in bake and in the Mods constructor kept
        // for toString, and both end with the tropics colour.
        assertEquals(0xFF4EECDF, call(patch(Mods.class, "net.minecraftforge.client.model.ModelFluid"), "bake", tropics));
        assertEquals(String.valueOf(0xFF4EECDF), patch(Mods.class, "git.jbredwards.fluidlogged_api.mod.client.model.BakedModelFluid").getConstructor(Fluid.class).newInstance(tropics).toString());
        final Block block = (Block)patch(FluidBlock.class, "com.charles445.simpledifficulty.block.BlockFluidBasic").newInstance();
        // The blue channel 0.6 is 0x99 of BIOME's fog colour over 255, even though the fixture is
        // a plain water-material block.
        assertEquals(0.6, block.getFogColor(world, POS, block.func_176223_P(), player, null, 0).field_72449_c, 1e-6);

        //Thaumcraft's crucible shows the water texture, Botania's altar water has the biome's colour, its lava keeps its own
        assertSame(Minecraft.func_71410_x().func_147117_R().func_110572_b(FluidRegistry.WATER.getStill().toString()), call(patch(Mods.class, "thaumcraft.client.renderers.tile.TileCrucibleRenderer"), "renderFluid"));
        final TileAltar altar = new TileAltar();
        altar.func_145834_a(world);
        final Class<?> altarRenderer = patch(Mods.class, "vazkii.botania.client.render.tile.RenderTileAltar");
        call(altarRenderer, "render", 0.7F, altar);
        // The colour is the surface colour 0xCC9933 split into channels, with the 0.7 alpha passed
        // to render, in place of the fixture's white.
        assertArrayEquals(new float[] { 0.8F, 0.6F, 0.2F, 0.7F }, GlStateManager.colorState, 1e-6F);
        altar.lava = true;
        call(altarRenderer, "render", 0.7F, altar);
        assertArrayEquals(new float[] { 1, 1, 1, 0.7F }, GlStateManager.colorState, 1e-6F);

        //Inspirations' cauldron releases the entity and sets the level
        final EntityPlayer user = new EntityPlayer(world);
        world.func_175656_a(POS, EMPTY);
        capture(user);
        call(patch(Mods.class, "knightminer.inspirations.recipes.tileentity.TileCauldron"), "interact", world, POS, EMPTY, user, EnumHand.MAIN_HAND);
        // The one entity is the fish captured just before, and level 3 matches the 3 the fixture
        // passes to func_176590_a.
        assertEquals(Arrays.asList(3, 1), Arrays.asList(level(world), world.field_72996_f.size()));
        // The proxy answers a BlockEnhancedCauldron to any call without arguments and "milk" to
        // any call with them, so a "milk" result came from a call with arguments on the extended
        // state.
        final Object state = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IExtendedBlockState.class }, (p, m, args) -> args == null ? new BlockEnhancedCauldron() : "milk");
        assertEquals("milk", InspirationsCompat.getCauldronTexture((IBlockState)state));
        assertNull(InspirationsCompat.getCauldronTexture(EMPTY));
    }

    static World world(boolean vaporizes) { return new World(new WorldProvider(0, vaporizes, BIOME), false); }
    static int level(World world) { return world.func_180495_p(POS).func_177229_b(BlockCauldron.field_176591_a); }

    //a client in BIOME, its player at POS
    static EntityPlayer client(boolean vaporizes) {
        final Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient(new WorldProvider(0, vaporizes, BIOME));
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e);
        mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
        return mc.field_71439_g;
    }

    static ItemStack capture(EntityPlayer player) {
        // A fresh water bucket goes into the main hand first, whatever the player held, and the
        // stack returned is the main-hand stack after the capture succeeded.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151131_as));
        assertTrue(BucketableEntityBehavior.Util.tryCaptureBucketableEntity(player, EnumHand.MAIN_HAND, new Fish(player.field_70170_p), false));
        return player.func_184586_b(EnumHand.MAIN_HAND);
    }

    //the fixture transformed as the named class
    static Class<?> patch(Class<?> fixture, String name) throws Exception {
        // The binary name becomes a resource path: for example, ASMHooksTest$Mods gives
        // /git/jbredwards/ocean_api/mod/core/ASMHooksTest$Mods.class. The target name is passed as
        // the first two arguments of transform.
        final byte[] bytes = new ASMHandler.Transformer().transform(name, name, ByteStreams.toByteArray(fixture.getResourceAsStream('/' + fixture.getName().replace('.', '/') + ".class")));
        // Each call gets a new loader, since one loader cannot define the same class twice and
        // several tests patch Mods. Its parent is the test's loader, so the classes the bytes
        // refer to resolve, and the null name lets defineClass take the name from the bytes.
        return new ClassLoader(ASMHooksTest.class.getClassLoader()) {
            Class<?> define() { return defineClass(null, bytes, 0, bytes.length); }
        }.define();
    }

    static Object call(Class<?> owner, String name, Object... args) throws Exception {
        // getMethods lists public methods only, inherited ones included. The first match wins, so
        // each fixture name belongs to one method, and a null target works only for static
        // methods.
        return Arrays.stream(owner.getMethods()).filter(method -> method.getName().equals(name)).findFirst().get().invoke(null, args);
    }

    public static class Fish extends EntityLivingBase
    {
        public Fish(World world) { super(world); }
    }

    /**
     * Fixtures are public with public constructors because patched copies live in another class
     * loader, hence another runtime package, and are built through newInstance or getConstructor.
     */
    public static class WaterFluid extends Fluid
    {
        public WaterFluid() { super("hooks_water", null, null); }
    }

    public static class FluidBlock extends Block
    {
        public FluidBlock() { super(Material.field_151586_h); }
    }

    //methods shaped as the patched ones of other mods
    public static class Mods
    {
        /**
         * ran is set only by onGetFogColor, and newWaterColors stays true in the fixture, so the
         * false from the BiomeMixin copy's waterColors comes from the patch.
         */
        public static boolean ran, newWaterColors = true;
        /**
         * Set from the fluid's colour in the constructor and shown by toString, which is how the
         * BakedModelFluid check reads it.
         */
        final int color;

        public Mods(Fluid fluid) { color = fluid.getColor(); }
        public static int bake(Fluid fluid) { return fluid.getColor(); }
        public static boolean waterColors() { return newWaterColors; }
        public static BlockPos onRenderFogDensity(EntityPlayer player) { return player.func_180425_c(); }
        public static int onRenderFogColor(World world, EntityPlayer player) { return getWaterFogColorForBiome(world.func_180494_b(player.func_180425_c())); }
        public static int getWaterFogColorForBiome(Biome biome) { return 0; }
        public static int getWaterColorForBiome(Biome biome, int color) { return color; }
        /**
         * The fixture's func_178122_a gives null, so the water sprite the Thaumcraft check
         * receives comes from the patched copy.
         */
        public static TextureAtlasSprite renderFluid() { return func_178122_a(null); }
        public static TextureAtlasSprite func_178122_a(IBlockState state) { return null; }
        public static void render(float alpha, TileEntity tile) { GlStateManager.func_179131_c(1, 1, 1, alpha); }
        public static SoundEvent getSound() { return null; }

        public static void onGetFogColor(double r, double g, double b, double density) {
            // r, g, b and density fill local slots 0 to 7 of this static method, two per double,
            // so color is stored to slot 8 before ran is set.
            final Object color = null;
            ran = true;
        }

        public static void interact(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand) {
            final ItemStack stack = player.func_184586_b(hand);
            final long boiling = 0, level = 0, recipe = 0;
            final ICauldronRecipe.CauldronState newState = new ICauldronRecipe.CauldronState(FluidRegistry.WATER);
            final SoundEvent sound = getSound();
            ((BlockCauldron)state.func_177230_c()).func_176590_a(world, pos, state, 3);
        }

        @Override
        public String toString() { return String.valueOf(color); }
    }
}
