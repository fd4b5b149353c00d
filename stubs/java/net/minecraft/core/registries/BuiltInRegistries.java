// Stand-in for the game's built-in registries.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    private static final Map<EntityType<?>, ResourceLocation> KEYS = Map.of(
            EntityType.PLAYER, id("player"), EntityType.WOLF, id("wolf"), EntityType.ZOMBIE, id("zombie"));

    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new DefaultedRegistry<>() {
        @Override public Set<ResourceLocation> keySet() { return Set.copyOf(KEYS.values()); }

        @Override public ResourceLocation getKey(EntityType<?> type) { return KEYS.get(type); }
    };

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }
}
