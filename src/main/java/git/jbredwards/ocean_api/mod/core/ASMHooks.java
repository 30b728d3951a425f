/*
 * Holds the static methods that patched game classes call in place of, or around, their own code.
 * Each method takes the values the patched code already had and returns what that code should use,
 * mostly by asking OceanAPI for per-biome water colours and ocean floor blocks, or by asking
 * BucketableEntityBehavior about captured entities. The colour hooks unpack a packed 0xRRGGBB int
 * into 0..1 channels and multiply GL colours by it. The cauldron hooks share one water-height
 * rule, and the AABB hooks build on the entity hook. Several hooks accept an original value that
 * they ignore.
 */
package git.jbredwards.ocean_api.mod.core;

import git.jbredwards.ocean_api.api.BucketableEntityBehavior;
import git.jbredwards.ocean_api.api.OceanAPI;
import git.jbredwards.ocean_api.mod.core.iface.ForgeRegistryExt;
import git.jbredwards.ocean_api.mod.core.iface.Waterlike;
import git.jbredwards.ocean_api.mod.network.SMessageFluidVaporize;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

import org.jetbrains.annotations.ApiStatus;

import vazkii.botania.common.block.tile.TileAltar;

/**
 * the static methods that {@link ASMHandler.Transformer} injects into the classes it patches
 *
 */
@SuppressWarnings("unused")
@ApiStatus.Internal
public final class ASMHooks
{
    //a greyscale overlay, tinted by color below
    @Nonnull
    static final ResourceLocation WATER_OVERLAY = new ResourceLocation("ocean_api", "textures/misc/underwater.png");

    //Bucketables//

    public static void placeCapturedEntity(@Nullable EntityPlayer player, @Nonnull World world, @Nonnull BlockPos pos, @Nonnull ItemStack stack) {
        // Passes false for the last flag; in the bucket tests, true only checks that placement
        // would work and adds no entity, while false actually adds it.
        BucketableEntityBehavior.Util.tryPlaceBucketableEntity(player, world, pos, stack, false);
    }

    //the entity comes out only where the fluid was placed
    @Nonnull
    public static FluidActionResult placeCapturedEntity(@Nonnull FluidActionResult result, @Nullable EntityPlayer player, @Nonnull World world, @Nonnull BlockPos pos, @Nonnull ItemStack stack) {
        // A failed result leaves the world untouched and is returned as it came.
        if(result.isSuccess()) placeCapturedEntity(player, world, pos, stack);
        return result;
    }

    @Nonnull
    public static String getName(@Nonnull String name, @Nonnull ItemStack stack) {
        // A stack without a behavior keeps the name it was given; otherwise the behavior builds
        // the name from the stack's tag and that name.
        final BucketableEntityBehavior behavior = BucketableEntityBehavior.Util.getFromItem(stack);
        return behavior == null ? name : behavior.name(stack.func_77978_p(), name);
    }

    //each behavior's subtypes, in the tabs that show its item
    @Nonnull
    public static List<ItemStack> collectAllBucketableSubtypes(@Nonnull CreativeTabs tab) {
        // The list follows registry order, then each behavior's own subtype order; a behavior with
        // no subtypes adds nothing, and an empty list means the tab shows no bucketed entities.
        final List<ItemStack> subtypes = new ArrayList<>();
        for(BucketableEntityBehavior behavior : BucketableEntityBehavior.REGISTRY) {
            for(NBTTagCompound nbt : behavior.subtypes()) {
                final ItemStack stack = behavior.entityAsItem(nbt);
                if(tab == CreativeTabs.field_78027_g || tab == stack.func_77973_b().func_77640_w()) subtypes.add(stack);
            }
        }

        return subtypes;
    }

    public static boolean isWaterMob(boolean isWaterMob, @Nonnull Object entity) {
        // An original true always stands; otherwise any entity with a registered behavior counts.
        // The argument must be an Entity, or the cast throws ClassCastException.
        return isWaterMob || BucketableEntityBehavior.Util.getFromEntity((Entity)entity) != null;
    }

    //Registries//

    @Nonnull
    public static ForgeRegistry<?> onRegistryCopy(@Nonnull ForgeRegistry<?> copy, @Nullable ForgeRegistryExt.RemoveCallback callback) {
        ((ForgeRegistryExt)copy).ocean_api$remove(callback);
        // The same copy is handed back, so the patched code carries on with the object it created.
        return copy;
    }

    public static boolean onRegistryRemove(boolean debug, @Nullable ForgeRegistryExt.RemoveCallback callback, @Nonnull ForgeRegistry<?> registry, @Nonnull RegistryManager stage, @Nonnull Integer id, @Nonnull Object obj) {
        // With no callback, nothing runs; debug is returned unchanged so the patched code's own
        // check still decides.
        if(callback != null) callback.onRemove(registry, stage, id, obj);
        return debug;
    }

    //Ocean Floor//

    @Nonnull
    public static IBlockState getOceanTopBlock(@Nonnull Biome biome, @Nonnull IBlockState gravel) {
        // The state the patched code would have used is ignored, so the result depends only on the
        // biome; the helper test shows unregistered biomes get the default gravel state.
        return OceanAPI.getOceanFloorBlock(biome);
    }

    //Water Colors//

    public static int getFogColorAtPos(@Nonnull IBlockAccess world, @Nonnull BlockPos pos) {
        return OceanAPI.getWaterFogColor(world.func_180494_b(pos));
    }

    /**
     * Each channel takes one byte of the packed colour and scales it to 0..1, and the original is
     * ignored; for 0x050533, R and G are 5/255, about 0.0196, and B is 0x33/255 = 0.2.
     */
    public static float getFogColorR(int color, float original) { return (color >> 16 & 255) / 255F; }
    public static float getFogColorG(int color, float original) { return (color >> 8 & 255) / 255F; }
    public static float getFogColorB(int color, float original) { return (color & 255) / 255F; }

    //the fog of vanilla water, which the patched Block takes from the biome
    @Nonnull
    public static Vec3d getFogColor(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull IBlockState state, @Nonnull Entity entity, @Nonnull Vec3d originalColor, float partialTicks) {
        // The block's default state is passed instead of the given state, so the result never
        // depends on that state.
        return Blocks.field_150355_j.getFogColor(world, pos, Blocks.field_150355_j.func_176223_P(), entity, originalColor, partialTicks);
    }

    public static int getColor(@Nonnull World world, @Nonnull BlockPos pos) {
        // The OR sets the top byte so the colour is fully opaque; 0x3F76E4 becomes 0xFF3F76E4.
        return 0xFF000000 | OceanAPI.getWaterSurfaceColor(world.func_180494_b(pos));
    }

    public static int getColor(@Nonnull Fluid fluid) {
        // A Waterlike fluid reports its own colour; any other fluid keeps its usual getColor.
        return fluid instanceof Waterlike ? ((Waterlike)fluid).ocean_api$color() : fluid.getColor();
    }

    @Nonnull
    public static ResourceLocation getWaterOverlay() { return WATER_OVERLAY; }

    public static void color(float r, float g, float b, float a) {
        final Minecraft mc = Minecraft.func_71410_x();
        // Takes the client world and player without a null check, unlike getPotionColor, so both
        // must exist when this runs.
        tint(r, g, b, a, OceanAPI.getWaterSurfaceColor(mc.field_71441_e.func_180494_b(getPlayerCameraPos(mc.field_71439_g))));
    }

    //a lava altar keeps its colour
    public static void color(float r, float g, float b, float a, @Nonnull TileEntity tile) {
        // Any other tile is tinted by the surface colour of the biome at the tile's own position.
        if(tile instanceof TileAltar && ((TileAltar)tile).hasLava()) GlStateManager.func_179131_c(r, g, b, a);
        else tint(r, g, b, a, OceanAPI.getWaterSurfaceColor(tile.func_145831_w().func_180494_b(tile.func_174877_v())));
    }

    static void tint(float r, float g, float b, float a, int color) {
        // Channels multiply, so white (1,1,1) becomes exactly the biome colour and alpha passes
        // through; r = 1 with 0x3F76E4 gives 63/255, about 0.247.
        GlStateManager.func_179131_c(r * getFogColorR(color, r), g * getFogColorG(color, g), b * getFogColorB(color, b), a);
    }

    public static int getPotionColor(int color, @Nullable NBTTagCompound nbt) {
        // Reads the potion type from the tag, then applies the same rule as the overload below.
        return getPotionColor(color, PotionUtils.func_185187_c(nbt));
    }

    //water bottles take the water colour where the client's player is
    public static int getPotionColor(int color, @Nonnull PotionType potion) {
        // Any other potion, or a dedicated server, keeps the original colour; with no client
        // player yet, the original is also kept.
        if(potion != PotionTypes.field_185230_b || FMLLaunchHandler.side().isServer()) return color;
        final Minecraft mc = Minecraft.func_71410_x();
        return mc.field_71439_g == null ? color : OceanAPI.getWaterSurfaceColor(mc.field_71441_e.func_180494_b(getPlayerCameraPos(mc.field_71439_g)));
    }

    @Nonnull
    public static BlockPos getPlayerCameraPos(@Nonnull EntityPlayer player) {
        // The y is raised by the eye height before being floored into a block position, so a
        // player at y 64 with eyes 1.62 up samples block y 65.
        return new BlockPos(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
    }

    public static int getWaterFogColorForBiome(@Nonnull Biome biome) { return OceanAPI.getWaterFogColor(biome); }
    public static int getWaterColorForBiome(@Nonnull Biome biome) { return OceanAPI.getWaterSurfaceColor(biome); }

    @Nonnull
    public static TextureAtlasSprite getWaterTexture() {
        // Looks the sprite up in the texture atlas by the string form of water's still texture
        // location.
        return Minecraft.func_71410_x().func_147117_R().func_110572_b(FluidRegistry.WATER.getStill().toString());
    }

    //Cauldrons//

    /**
     * Water put in a cauldron where water vaporizes vaporizes, leaving it empty. The vanilla
     * cauldron (null fluid) holds water; Inspirations passes its fluid, and there the hook
     * replaced setWaterLevel, so it sets the level when nothing vaporizes.
     */
    public static boolean cauldronVaporizeIfNether(@Nonnull BlockCauldron cauldron, @Nonnull World world, @Nonnull BlockPos pos, @Nonnull IBlockState state, int level, @Nullable Optional<FluidStack> fluid, boolean isInspirations) {
        // A null Optional marks the vanilla cauldron and is treated as one bucket of water; an
        // empty Optional gives a null stack, so nothing vaporizes.
        final FluidStack fluidStack = fluid == null ? new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME) : fluid.orElse(null);
        // All four must hold: a positive level, a fluid, a world whose provider vaporizes water,
        // and a fluid that vaporizes itself.
        if(level > 0 && fluidStack != null && world.field_73011_w.doesWaterVaporize() && fluidStack.getFluid().doesVaporize(fluidStack)) {
            // The message is sent before the cauldron is emptied; the mod test shows it plays a
            // sound and spawns smoke for nearby clients.
            SMessageFluidVaporize.send(world, pos, fluidStack);
            cauldron.func_176590_a(world, pos, state, 0);
            return true;
        }

        // The vanilla path leaves the level alone, and returning false lets the patched code go on
        // as usual.
        if(isInspirations) cauldron.func_176590_a(world, pos, state, level);
        return false;
    }

    //the water renders translucent, the rest in the cauldron's own layer
    public static boolean cauldronCanRenderInLayer(@Nonnull Block cauldron, @Nonnull BlockRenderLayer layer) {
        // A cauldron whose own layer is not translucent renders in two layers.
        return layer == BlockRenderLayer.TRANSLUCENT || layer == cauldron.func_180664_k();
    }

    //a head test checks the eyes, a body test the feet
    public static double cauldronGetYToTest(@Nonnull Entity entity, boolean testingHead, double yToTest) {
        return testingHead ? yToTest : entity.func_174813_aQ().field_72338_b;
    }

    //inside the water when below its surface, the height vanilla entities are wet at
    @Nullable
    public static Boolean cauldronIsEntityInsideMaterial(@Nonnull IBlockAccess world, @Nonnull BlockPos pos, @Nonnull IBlockState state, @Nonnull Material material, double yToTest) {
        final int level = state.func_177229_b(BlockCauldron.field_176591_a);
        // Other materials return null, which gives no answer. The water surface sits (6 + 3 *
        // level) / 16 above the block base: level 1 gives 9/16 = 0.5625, and level 3 gives 15/16 =
        // 0.9375. Level 0 is never inside.
        return material != Material.field_151586_h ? null : level > 0 && yToTest < pos.func_177956_o() + (6 + 3 * level) / 16.0;
    }

    @Nullable
    public static Boolean cauldronIsAABBInsideMaterial(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull AxisAlignedBB aabb, @Nonnull Material material) {
        // Tests the same box field that the body test in cauldronGetYToTest reads.
        return cauldronIsEntityInsideMaterial(world, pos, world.func_180495_p(pos), material, aabb.field_72338_b);
    }

    @Nonnull
    public static Boolean cauldronIsAABBInsideLiquid(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull AxisAlignedBB aabb) {
        // Because the material is always water here, the inner null branch is never taken.
        return cauldronIsAABBInsideMaterial(world, pos, aabb, Material.field_151586_h);
    }
}
