/*
 * Registers this class's game-bus handlers on a client, so the target cache is emptied at logout
 * and pairings from one connection don't carry into the next.
 */
package com.dorradex.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class DorraDexClient {

    private DorraDexClient() {}

    public static void init(IEventBus modBus) {
        NeoForge.EVENT_BUS.register(DorraDexClient.class);
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientTargetCache.clear();
    }

}
