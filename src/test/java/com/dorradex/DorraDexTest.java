package com.dorradex;

import static example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorradex.client.*;
import com.dorradex.client.HostilityProbe.Hostility;
import com.dorradex.network.TargetSyncPayload;
import com.dorradex.server.ServerTargetTracker;

import io.netty.buffer.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DorraDexTest {
    private static final int RED = 0xFFFF5555;
    private static final int WHITE = 0xFFFFFFFF;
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
        player = place(new ServerPlayer(server), 0, 0);
        mc.player.setUUID(player.getUUID());
    }

    private void start() {
        var modBus = BusBuilder.builder().build();
        new DorraDex(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private Wolf wolf(double x) { return place(new Wolf(EntityType.WOLF, server), x, 0); }

    private static int colour(String key) { return SubtitleColorizer.applyColor(Component.translatable(key), WHITE); }

    private static UUID cached(Entity mob) { return ClientTargetCache.getTarget(mob.getUUID()); }

    @Test
    void aWolfTargetingThePlayerReachesTheClientCacheUntilLogout() {
        start();
        Wolf wolf = wolf(100);
        wolf.setTarget(player);
        assertEquals(player.getUUID(), cached(wolf));
        wolf.setTarget(null);
        assertEquals(TargetSyncPayload.NO_TARGET, cached(wolf));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertNull(cached(wolf));
    }

    @Test
    void aPlayerStartingToTrackAWolfGetsOnlyAPlayerTarget() {
        start();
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
        start();
        Zombie zombie = place(new Zombie(EntityType.ZOMBIE, server), 5, 0);
        zombie.setTarget(player);
        Wolf wolf = wolf(10);
        wolf.setTarget(zombie);
        wolf.setTarget(place(new Zombie(EntityType.ZOMBIE, server), 15, 0));
        Wolf far = wolf(170);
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

    @Test
    void fixedColoursByKeyKeepTheCallersAlpha() {
        Map.of("entity.warden.roar", 0x55FFFF, "entity.ender_dragon.growl", 0xD8B4FE, "entity.creeper.primed", 0x55FF55,
                "entity.generic.explode", 0xFF5555, "entity.lightning_bolt.thunder", 0xFF5555, "entity.wither.ambient",
                0xFF5555, "entity.tnt.primed", 0xFF5555, "event.raid.horn", 0xFF5555, "entity.warden.hurt", 0xFFFFFF,
                "entity.creeper.death", 0xFFFFFF).forEach((key, rgb) -> assertEquals(0x80000000 | rgb,
                        SubtitleColorizer.applyColor(Component.translatable("subtitles." + key), 0x80FFFFFF), key));
        assertEquals(0x80FFFFFF, SubtitleColorizer.applyColor(Component.literal("Wolf growls"), 0x80FFFFFF));
        assertEquals(0x8055FFFF, SubtitleColorizer.applyColor(
                Component.literal("!").append(Component.translatable("subtitles.entity.warden.roar")), 0x80FFFFFF));
    }

    @Test
    void withAnIntegratedServerTheServerCopysTargetDecides() {
        mc.singleplayerServer = new IntegratedServer(server);
        assertEquals(WHITE, colour("subtitles.entity.zombie.ambient"));
        Wolf near = wolf(5);
        copy(near, new Wolf(EntityType.WOLF, client));
        assertEquals(WHITE, colour("subtitles.entity.wolf.growl"));
        near.setTarget(player);
        assertEquals(RED, colour("subtitles.entity.wolf.growl"));
        copy(place(new Zombie(EntityType.ZOMBIE, server), 0, 5), new Zombie(EntityType.ZOMBIE, client));
        assertEquals(RED, colour("subtitles.entity.zombie.ambient"));
        assertEquals(WHITE, colour("subtitles.block.door.toggle"));
    }

    @Test
    void onAServerTheSyncedTargetDecidesThenTheMobsLooks() {
        start();
        Wolf wolf = wolf(5);
        Wolf seen = copy(wolf, new Wolf(EntityType.WOLF, client));
        wolf.setTarget(player);
        assertEquals(RED, colour("subtitles.entity.wolf.growl"));
        wolf.setTarget(null);
        assertEquals(WHITE, colour("subtitles.entity.wolf.growl"));
        ClientTargetCache.clear();
        seen.setAggressive(true);
        seen.setYRot(90);
        assertEquals(Hostility.HOSTILE_TO_PLAYER, HostilityProbe.check("wolf", null));
        seen.setPos(15, 0, 10);
        assertEquals(Hostility.UNKNOWN, HostilityProbe.check("wolf", null));
        seen.setPos(5, 0, 0);
        seen.setYRot(-90);
        assertEquals(RED, colour("subtitles.entity.wolf.growl"));
        assertEquals(Hostility.UNKNOWN, HostilityProbe.check("wolf", null));
        seen.setAggressive(false);
        assertEquals(WHITE, colour("subtitles.entity.wolf.growl"));
    }
}
