/*
 * Carries a block position and fluid stack from the server to nearby clients so that the fluid's
 * vaporize effects play there too. When Fluidlogged API is present, send hands the whole job to
 * it. Otherwise, on the server side only, it runs vaporize locally and sends this message to
 * players within 64 blocks. Each client decodes the message and replays vaporize on its own world.
 */
package git.jbredwards.ocean_api.mod.network;

import git.jbredwards.fluidlogged_api.api.util.FluidloggedUtils;
import git.jbredwards.ocean_api.mod.OceanAPIMod;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.ApiStatus;

/**
 * sends cloud and sound packets on fluid vaporize
 *
 */
@ApiStatus.Internal
public final class SMessageFluidVaporize implements IMessage, IMessageHandler<SMessageFluidVaporize, IMessage>
{
    //Serialized Data//
    private BlockPos pos;
    private FluidStack fluidStack;

    /**
     * The network layer builds an empty instance through this constructor, then fills it with
     * fromBytes.
     */
    @SuppressWarnings("unused")
    public SMessageFluidVaporize() {}
    private SMessageFluidVaporize(@Nonnull BlockPos posIn, @Nonnull FluidStack fluidStackIn) {
        pos = posIn;
        fluidStack = fluidStackIn;
    }

    //Data Management//

    @Override
    public void fromBytes(@Nonnull ByteBuf buf) {
        // Reads in the same order toBytes writes: the packed position long first, then the fluid's
        // NBT tag.
        pos = BlockPos.func_177969_a(buf.readLong());
        fluidStack = FluidStack.loadFluidStackFromNBT(ByteBufUtils.readTag(buf));
    }

    @Override
    public void toBytes(@Nonnull ByteBuf buf) {
        // writeLong returns the same buffer, so the tag is written directly after the position.
        ByteBufUtils.writeTag(buf.writeLong(pos.func_177986_g()), fluidStack.writeToNBT(new NBTTagCompound()));
    }

    //Message Handler//

    @Override
    @Nullable
    public IMessage onMessage(@Nonnull SMessageFluidVaporize message, @Nonnull MessageContext ctx) {
        // Nothing is done on the server side, and returning null sends no reply.
        if(ctx.side.isClient()) onMessage(message);
        return null;
    }

    @SideOnly(Side.CLIENT)
    private static void onMessage(@Nonnull SMessageFluidVaporize message) {
        // The handler does not run on the client's main thread, so the work is scheduled there.
        // The world check skips the effect when no world is loaded.
        Minecraft.func_71410_x().func_152344_a(() -> {
            if(Minecraft.func_71410_x().field_71441_e != null)
            message.fluidStack.getFluid().vaporize(null, Minecraft.func_71410_x().field_71441_e, message.pos, message.fluidStack);
        });
    }

    //Sender Method//

    /**
     * Send vaporize effects to all clients (if needed)
     *
     * @param world the world
     * @param pos the position
     * @param fluidStack the fluid
     *
     * @see FluidloggedUtils#playVaporizeEffects(World, BlockPos, FluidStack)
     */
    public static void send(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull FluidStack fluidStack) {
        if(OceanAPIMod.FLUIDLOGGED_API) FluidloggedUtils.playVaporizeEffects(world, pos, fluidStack);
        else if(!world.field_72995_K) {
            fluidStack.getFluid().vaporize(null, world, pos, fluidStack);
            // Adding 0.5 aims at the block's centre, so every player within 64 blocks of that
            // point receives the effects.
            OceanAPIMod.WRAPPER.sendToAllAround(new SMessageFluidVaporize(pos, fluidStack), new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(),
                    pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 64));
        }
    }
}
