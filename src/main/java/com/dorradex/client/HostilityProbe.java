package com.dorradex.client;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Decides whether nearby mobs of the entity type named by a subtitle segment are hostile to the
 * local player.
 */
public final class HostilityProbe {

    /**
     * NO_MATCH means the segment names no entity type or no such mob is near; callers then try
     * their next segment.
     */
    public enum Hostility {
        HOSTILE_TO_PLAYER,
        NOT_HOSTILE,
        UNKNOWN,
        NO_MATCH
    }

    /**
     * Half the side of the scan cube, which is 32 blocks wide and centred on the origin.
     */
    private static final double SCAN_RADIUS = 16.0;
    /**
     * Squared so distanceToSqr needs no square root: 256 equals 16 blocks.
     */
    private static final double HEURISTIC_RANGE_SQ = 16.0 * 16.0;
    // Minimum dot product between the mob's horizontal look direction and the horizontal
    // direction to the player for the mob to be considered "facing" the player. 0.55 is
    // roughly equivalent to the mob's head being within ~60° of straight at the player.
    private static final double FACING_THRESHOLD = 0.55;

    /**
     * Both caches are keyed by registry path alone and never cleared, so the first answer for a
     * path holds for the whole session.
     */
    private static final Map<String, Boolean> INTRINSIC_HOSTILITY = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> PATH_EXISTS = new ConcurrentHashMap<>();

    private HostilityProbe() {}

    public static Hostility check(String mobPath, Vec3 soundLocation) {
        if (mobPath == null || mobPath.isEmpty()) return Hostility.NO_MATCH;

        // Segments naming no entity type are rejected here, before any world scan.
        if (!entityTypeExists(mobPath)) return Hostility.NO_MATCH;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        // The type is real, so this must not be NO_MATCH. The caller stops at this segment with an
        // undecided result.
        if (player == null || level == null) return Hostility.UNKNOWN;

        // Without a sound position, the scan is centred on the player.
        Vec3 origin = soundLocation != null ? soundLocation : player.position();
        List<Mob> candidates = findAllMatchingMobs(mobPath, origin, level);
        if (candidates.isEmpty()) return Hostility.NO_MATCH;

        // Entity-class-level intrinsic hostility (Enemy): cached per entity path.
        // Otherwise per-instance targeting is checked below.
        if (isIntrinsicallyHostile(mobPath, candidates)) return Hostility.HOSTILE_TO_PLAYER;

        UUID playerUuid = player.getUUID();
        // Non-null only while an integrated server runs in this process.
        ServerLevel serverLevel = resolveServerLevel(mc, level);

        if (serverLevel != null) {
            // Single-player: read the authoritative mob targets from the server level, in one task
            // on the server's own thread.
            return mc.getSingleplayerServer().submit(() -> {
                boolean lookupFailed = false;
                for (Mob candidate : candidates) {
                    // A failed lookup skips only this candidate, not the remaining ones.
                    try {
                        Entity serverEntity = serverLevel.getEntity(candidate.getUUID());
                        if (!(serverEntity instanceof Mob serverMob)) continue;
                        LivingEntity target = serverMob.getTarget();
                        if (target != null && target.getUUID().equals(playerUuid)) {
                            return Hostility.HOSTILE_TO_PLAYER;
                        }
                    } catch (Throwable ignored) {
                        // Server-side lookup failed for this UUID; the answer stays undecided
                        lookupFailed = true;
                    }
                }
                // None of the checked candidates aims at the player: not hostile, unless a lookup
                // failed and left a candidate unchecked.
                return lookupFailed ? Hostility.UNKNOWN : Hostility.NOT_HOSTILE;
            }).join();
        }

        // Multiplayer: server-driven cache is authoritative once populated
        boolean allCached = true;
        // A cached target of another entity counts as known. Only a missing entry forces the
        // heuristic.
        for (Mob candidate : candidates) {
            UUID cached = ClientTargetCache.getTarget(candidate.getUUID());
            if (cached == null) {
                allCached = false;
                continue;
            }
            if (cached.equals(playerUuid)) return Hostility.HOSTILE_TO_PLAYER;
        }
        if (allCached) return Hostility.NOT_HOSTILE;

        // Mixed or uncached: fall back to heuristic — combat-state + proximity + facing.
        boolean anyCombat = false;
        boolean anyHostile = false;
        for (Mob candidate : candidates) {
            if (ClientTargetCache.getTarget(candidate.getUUID()) != null) {
                // Cached candidates were already checked above and target something else.
                continue;
            }
            // Client-side aggression flag. Combat, range and facing must all hold for the same
            // mob.
            boolean combat = candidate.isAggressive();
            if (combat) anyCombat = true;
            boolean inRange = candidate.distanceToSqr(player) <= HEURISTIC_RANGE_SQ;
            boolean facing = isFacing(candidate, player.position());
            if (combat && inRange && facing) {
                anyHostile = true;
            }
        }
        if (anyHostile) return Hostility.HOSTILE_TO_PLAYER;
        // No uncached mob is aggressive at all. If some are aggressive but none qualify, the
        // answer is UNKNOWN.
        if (!anyCombat) return Hostility.NOT_HOSTILE;
        return Hostility.UNKNOWN;
    }

    private static boolean entityTypeExists(String path) {
        Boolean cached = PATH_EXISTS.get(path);
        if (cached != null) return cached;

        boolean exists = false;
        // Linear scan of the whole registry, matching the path in any namespace. The result is
        // cached, including false.
        for (ResourceLocation key : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            if (key.getPath().equals(path)) {
                exists = true;
                break;
            }
        }
        PATH_EXISTS.put(path, exists);
        return exists;
    }

    private static boolean isIntrinsicallyHostile(String mobPath, List<Mob> candidates) {
        // One-time cache: scan the candidates we already have for *any* Enemy instance.
        Boolean cached = INTRINSIC_HOSTILITY.get(mobPath);
        if (cached != null) return cached;

        // A single Enemy among the candidates marks the whole path hostile for the session.
        for (Mob mob : candidates) {
            if (mob instanceof Enemy) {
                INTRINSIC_HOSTILITY.put(mobPath, true);
                return true;
            }
        }
        // No Enemy instance found in any candidate: remember as not intrinsically hostile
        if (!candidates.isEmpty()) {
            INTRINSIC_HOSTILITY.put(mobPath, false);
        }
        return false;
    }

    private static List<Mob> findAllMatchingMobs(String mobPath, Vec3 origin, ClientLevel level) {
        // Cube around the origin rather than a sphere
        AABB box = AABB.ofSize(origin, SCAN_RADIUS * 2, SCAN_RADIUS * 2, SCAN_RADIUS * 2);
        return level.getEntitiesOfClass(Mob.class, box,
                m -> m.isAlive() && matchesPath(m, mobPath));
    }

    private static boolean matchesPath(Mob mob, String mobPath) {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        // Path-only match: "zombie" matches a zombie from any namespace.
        return key != null && key.getPath().equals(mobPath);
    }

    private static boolean isFacing(Mob mob, Vec3 playerPos) {
        Vec3 toPlayer = playerPos.subtract(mob.position());
        Vec3 toPlayerH = new Vec3(toPlayer.x, 0, toPlayer.z);
        if (toPlayerH.lengthSqr() < 1e-6) return true; // On top of mob, count as facing
        toPlayerH = toPlayerH.normalize();

        Vec3 look = mob.getLookAngle();
        Vec3 lookH = new Vec3(look.x, 0, look.z);
        // A mob looking straight up or down has no horizontal direction, so it counts as not
        // facing.
        if (lookH.lengthSqr() < 1e-6) return false;
        lookH = lookH.normalize();

        // Strictly greater: a dot product of exactly 0.55 is not facing.
        return toPlayerH.dot(lookH) > FACING_THRESHOLD;
    }

    private static ServerLevel resolveServerLevel(Minecraft mc, ClientLevel level) {
        // Any failure reaching the server falls back to the multiplayer path.
        try {
            MinecraftServer server = mc.getSingleplayerServer();
            return server != null ? server.getLevel(level.dimension()) : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
