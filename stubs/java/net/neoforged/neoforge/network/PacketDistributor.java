// Stand-in for the loader's packet sending: a loopback to this client.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * Extra payloads are ignored here, while the loader sends every one.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(player, payload);
    }

    // Players within ten chunks track the entity.
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : ((ServerLevel) entity.level()).players()) {
            if (player.distanceToSqr(entity) <= 160 * 160) send(player, payload);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
        var channel = (PayloadRegistrar.Channel<T>) PayloadRegistrar.CHANNELS.get(payload.type());
        if (channel == null) throw new IllegalStateException("No channel registered for " + payload.type().id());
        LocalPlayer local = Minecraft.getInstance().player;
        // Only this client's own player is connected here.
        if (local == null || !local.getUUID().equals(player.getUUID())) return;
        ByteBuf buffer = Unpooled.buffer();
        channel.codec().encode(buffer, payload);
        // Work runs at once on the calling thread, whereas the loader's context queues it for the
        // main thread.
        channel.handler().handle(channel.codec().decode(buffer), work -> {
            work.run();
            return CompletableFuture.completedFuture(null);
        });
    }
}
