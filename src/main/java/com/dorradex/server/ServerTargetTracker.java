package com.dorradex.server;

import com.dorradex.network.TargetSyncPayload;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * (Server) Listens to LivingChangeTargetEvent on non-hostile Mob entities and broadcasts
 * target updates to the players tracking the mob.
 */
public final class ServerTargetTracker {

    private ServerTargetTracker() {}

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!isTrackedType(mob)) return;
        if (!(mob.level() instanceof ServerLevel)) return;

        // getNewAboutToBeSetTarget reflects the target being set in this event
        LivingEntity newTarget = event.getNewAboutToBeSetTarget();
        // Still the old target here, since the event fires before the new one is set.
        LivingEntity currentTarget = mob.getTarget();

        // Only broadcast when the incoming or outgoing target is a player
        boolean newIsPlayer  = newTarget  instanceof Player;
        boolean currentIsPlayer = currentTarget instanceof Player;

        // Mob-to-mob changes send nothing, while a change from a player to a non-player sends
        // NO_TARGET.
        if (!newIsPlayer && !currentIsPlayer) return; // no player involved

        // Use NO_TARGET sentinel when clearing a player target
        UUID targetUUID = newIsPlayer ? newTarget.getUUID() : TargetSyncPayload.NO_TARGET;

        var entry   = new TargetSyncPayload.Entry(mob.getUUID(), targetUUID);
        var payload = new TargetSyncPayload(List.of(entry));

        // Every player tracking the mob gets the change.
        PacketDistributor.sendToPlayersTrackingEntity(mob, payload);
    }

    /** Send an existing player-target when a new client starts tracking a mob. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getTarget() instanceof Mob mob)) return;
        if (!isTrackedType(mob)) return;

        LivingEntity target = mob.getTarget();
        // Nothing is sent for mobs without a player target.
        if (!(target instanceof Player)) return;

        var entry   = new TargetSyncPayload.Entry(mob.getUUID(), target.getUUID());
        var payload = new TargetSyncPayload(List.of(entry));
        PacketDistributor.sendToPlayer(player, payload);
    }

    /** Track all non-hostile mobs (villagers, animals, tamed creatures, etc.). */
    private static boolean isTrackedType(Mob mob) {
        // Skip enemies
        if (mob instanceof Enemy) return false;
        // Any Mob that is not an Enemy is tracked.
        return true;
    }
}
