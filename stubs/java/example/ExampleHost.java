// The example: it plays the game's and the loader's part so that every job of the mod runs.
package example;

import com.dorradex.DorraDex;
import com.dorradex.client.ClientTargetCache;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.SubtitleOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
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
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ExampleHost {
    public static void main(String[] args) {
        var modBus = BusBuilder.builder().build();
        new DorraDex(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        System.out.println("DorraDex started on a client");

        ServerLevel server = new ServerLevel(Level.OVERWORLD);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(Level.OVERWORLD);
        ServerPlayer player = place(new ServerPlayer(server), 0, 0);
        mc.player = copy(player, new LocalPlayer(mc.level));
        Wolf wolf = place(new Wolf(EntityType.WOLF, server), 6, 0);
        copy(wolf, new Wolf(EntityType.WOLF, mc.level));
        copy(place(new Zombie(EntityType.ZOMBIE, server), 0, 8), new Zombie(EntityType.ZOMBIE, mc.level));
        System.out.println("Joined a server, a wolf and a zombie near the player");

        wolf.setTarget(player);
        System.out.println("Wolf targets player, client cache: " + ClientTargetCache.getTarget(wolf.getUUID()));
        SubtitleOverlay overlay = new SubtitleOverlay(mc);
        for (String key : List.of("entity.wolf.growl", "entity.zombie.ambient", "entity.creeper.primed",
                "entity.warden.roar", "entity.generic.explode", "entity.wolf.hurt", "block.door.toggle")) {
            overlay.onPlaySound(Component.translatable("subtitles." + key));
        }
        System.out.println("Sounds play, the overlay draws:");
        overlay.render(new GuiGraphics());

        wolf.setTarget(null);
        System.out.println("Wolf drops target, client cache: " + ClientTargetCache.getTarget(wolf.getUUID()));
        overlay.render(new GuiGraphics());

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("Logged out, client cache: " + ClientTargetCache.getTarget(wolf.getUUID()));
    }

    public static <T extends Entity> T place(T entity, double x, double z) {
        entity.setPos(x, 0, z);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    public static <T extends Entity> T copy(Entity onServer, T onClient) {
        onClient.setUUID(onServer.getUUID());
        return place(onClient, onServer.position().x, onServer.position().z);
    }
}
