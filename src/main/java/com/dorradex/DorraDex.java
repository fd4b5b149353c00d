/*
 * Sets the mod up at load time. The mod bus gets the payload registration listener, and the game
 * bus gets the server tracker class. Client-only setup runs only when the distribution is a
 * client.
 */
package com.dorradex;

import com.dorradex.client.ClientPayloadHandler;
import com.dorradex.client.DorraDexClient;
import com.dorradex.network.TargetSyncPayload;
import com.dorradex.server.ServerTargetTracker;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(DorraDex.MOD_ID)
public class DorraDex {

    public static final String MOD_ID = "dorradex";

    public DorraDex(IEventBus modBus) {
        modBus.addListener(DorraDex::onRegisterPayloads);
        NeoForge.EVENT_BUS.register(ServerTargetTracker.class);
        if (FMLEnvironment.dist.isClient()) {
            DorraDexClient.init(modBus);
        }
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // The channel is registered under version "1.0". Calling optional() marks it as not
        // required, so a peer without it is not turned away.
        PayloadRegistrar registrar = event.registrar("1.0").optional();
        registrar.playToClient(
            TargetSyncPayload.TYPE,
            TargetSyncPayload.STREAM_CODEC,
            ClientPayloadHandler::handle
        );
    }
}
