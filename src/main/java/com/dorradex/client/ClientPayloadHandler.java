/*
 * Copies each mob-to-target pair from a server-sent payload into the client cache, running the
 * writes as queued work on the client thread.
 */
package com.dorradex.client;

import com.dorradex.network.TargetSyncPayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ClientPayloadHandler {

    private ClientPayloadHandler() {}

    public static void handle(TargetSyncPayload payload, IPayloadContext ctx) {
        // Entries are applied in order, so if a mob appears twice the last pair wins.
        ctx.enqueueWork(() -> {
            for (TargetSyncPayload.Entry entry : payload.entries()) {
                ClientTargetCache.update(entry.mobUuid(), entry.targetUuid());
            }
        });
    }
}
