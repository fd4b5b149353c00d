package com.dorradex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorradex.client.ClientTargetCache;
import com.dorradex.client.DorraDexClient;
import com.dorradex.network.TargetSyncPayload;
import com.dorradex.server.ServerTargetTracker;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DorraDexTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final ServerLevel server = new ServerLevel(Level.OVERWORLD);
    private final ClientLevel client = new ClientLevel(Level.OVERWORLD);
    private ServerPlayer player;

    @BeforeEach
    void reset() {
        ClientTargetCache.clear();
        PayloadRegistrar.CHANNELS.clear();
        NeoForge.EVENT_BUS.unregister(ServerTargetTracker.class);
        NeoForge.EVENT_BUS.unregister(DorraDexClient.class);
        mc.singleplayerServer = null;
        mc.level = client;
        mc.player = new LocalPlayer(client);
        player = at(new ServerPlayer(server), 0, 0);
        mc.player.setUUID(player.getUUID());
    }

    private void start(Dist dist) {
        FMLEnvironment.dist = dist;
        var modBus = BusBuilder.builder().build();
        new DorraDex(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private static <T extends Entity> T at(T entity, double x, double z) {
        entity.setPos(x, 0, z);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    private Wolf wolf(double x) { return at(new Wolf(EntityType.WOLF, server), x, 0); }

    private static UUID cached(Entity mob) { return ClientTargetCache.getTarget(mob.getUUID()); }

    @Test
    void aWolfTargetingThePlayerReachesTheClientCacheUntilLogout() {
        start(Dist.CLIENT);
        Wolf wolf = wolf(10);
        wolf.setTarget(player);
        assertEquals(player.getUUID(), cached(wolf));
        wolf.setTarget(null);
        assertEquals(TargetSyncPayload.NO_TARGET, cached(wolf));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertNull(cached(wolf));
    }

    @Test
    void aDedicatedServerRegistersTheOptionalChannelAndTrackerButNoClientListeners() {
        start(Dist.DEDICATED_SERVER);
        var channel = PayloadRegistrar.CHANNELS.get(TargetSyncPayload.TYPE);
        assertTrue(channel.optional());
        assertEquals("1.0", channel.version());
        Wolf wolf = wolf(10);
        wolf.setTarget(player);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(player.getUUID(), cached(wolf));
    }

    @Test
    void aPlayerStartingToTrackAWolfGetsOnlyAPlayerTarget() {
        start(Dist.CLIENT);
        Wolf hunting = wolf(10);
        Wolf calm = wolf(20);
        hunting.setTarget(player);
        ClientTargetCache.clear();
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, hunting));
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, calm));
        assertEquals(player.getUUID(), cached(hunting));
        assertNull(cached(calm));
    }

    @Test
    void enemiesMobToMobChangesAndFarPlayersGetNothing() {
        start(Dist.CLIENT);
        Zombie zombie = at(new Zombie(EntityType.ZOMBIE, server), 5, 0);
        zombie.setTarget(player);
        Wolf wolf = wolf(10);
        wolf.setTarget(zombie);
        wolf.setTarget(at(new Zombie(EntityType.ZOMBIE, server), 15, 0));
        Wolf far = wolf(65);
        far.setTarget(player);
        assertNull(cached(zombie));
        assertNull(cached(wolf));
        assertNull(cached(far));
    }

    @Test
    void payloadsComeBackEqualFromTheWire() {
        var two = new TargetSyncPayload(List.of(new TargetSyncPayload.Entry(UUID.randomUUID(), UUID.randomUUID()),
                new TargetSyncPayload.Entry(UUID.randomUUID(), TargetSyncPayload.NO_TARGET)));
        for (TargetSyncPayload payload : List.of(two, new TargetSyncPayload(List.of()))) {
            ByteBuf buffer = Unpooled.buffer();
            TargetSyncPayload.STREAM_CODEC.encode(buffer, payload);
            assertEquals(payload, TargetSyncPayload.STREAM_CODEC.decode(buffer));
        }
    }
}
