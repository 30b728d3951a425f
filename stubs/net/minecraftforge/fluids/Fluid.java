// Stand-in (stubs/) for Forge's Fluid (water is the one that vaporizes).
package net.minecraftforge.fluids;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Fluid
{
    public static final int BUCKET_VOLUME = 1000;
    protected final String fluidName;
    private final ResourceLocation still, flowing, overlay;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) { this(fluidName, still, flowing, null); }

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing, ResourceLocation overlay) {
        this.fluidName = fluidName;
        this.still = still;
        this.flowing = flowing;
        this.overlay = overlay;
    }

    public final String getName() { return fluidName; }
    public ResourceLocation getStill() { return still; }
    public ResourceLocation getFlowing() { return flowing; }
    public ResourceLocation getOverlay() { return overlay; }
    public int getColor() { return 0xFFFFFFFF; }
    public int getColor(World world, BlockPos pos) { return getColor(); }
    /**
     * Only the registered water fluid vaporizes here; the real check asks whether the fluid's
     * block has water material, so other fluids with such a block vaporize too.
     */
    public boolean doesVaporize(FluidStack fluidStack) { return this == FluidRegistry.WATER; }

    public void vaporize(EntityPlayer player, World world, BlockPos pos, FluidStack fluidStack) {
        world.func_184133_a(player, pos, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 0.5F, 2.6F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.8F);
        for(int l = 0; l < 8; ++l) world.func_175688_a(EnumParticleTypes.SMOKE_LARGE, pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0, 0, 0);
    }
}
