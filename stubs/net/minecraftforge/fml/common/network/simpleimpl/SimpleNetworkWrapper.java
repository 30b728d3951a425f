// Stand-in (stubs/) for FML's SimpleNetworkWrapper: a message sent to clients is encoded with
// toBytes, decoded into a new message with fromBytes, and handed to the client side's handler when
// the client's player is within the target point's range.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper
{
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, ?>>> handlers = new EnumMap<>(Side.class);

    /**
     * The name is ignored here; Forge opens a channel under it.
     */
    public SimpleNetworkWrapper(String channelName) {}

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> requestType, int discriminator, Side side) {
        try { handlers.computeIfAbsent(side, s -> new HashMap<>()).put(requestType, (IMessageHandler<IMessage, ?>)handler.newInstance()); }
        catch(ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        final EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if(player != null && player.field_70170_p != null && player.field_70170_p.field_73011_w.getDimension() == point.dimension
                && Math.pow(player.field_70165_t - point.x, 2) + Math.pow(player.field_70163_u - point.y, 2) + Math.pow(player.field_70161_v - point.z, 2) < point.range * point.range)
            deliver(message, Side.CLIENT);
    }

    private void deliver(IMessage message, Side side) {
        final IMessageHandler<IMessage, ?> handler = handlers.getOrDefault(side, new HashMap<>()).get(message.getClass());
        if(handler == null) return;
        final ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            final IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            // Runs the handler at once on the caller's thread and drops its reply, where Forge
            // runs it on a network thread and sends a reply back.
            handler.onMessage(received, new MessageContext(side));
        }
        catch(ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
