/*
 * Holds the latest target UUID for each mob UUID during a client session. Payloads write it, the
 * hostility check reads it, and logout empties it. The concurrent map tolerates access from
 * different threads.
 */
package com.dorradex.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientTargetCache {
    private static final Map<UUID, UUID> TARGETS = new ConcurrentHashMap<>();

    private ClientTargetCache() {}

    public static void update(UUID mobUuid, UUID targetUuid) {
        TARGETS.put(mobUuid, targetUuid);
    }

    public static UUID getTarget(UUID mobUuid) {
        return TARGETS.get(mobUuid);
    }

    public static void clear() {
        TARGETS.clear();
    }
}
