// Stand-in for the game's built-in registries: the entity types, filled before anything reads them.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, EntityType<?>> ENTITY_TYPES = Map.of(
            id("player"), EntityType.PLAYER, id("wolf"), EntityType.WOLF, id("zombie"), EntityType.ZOMBIE);

    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new DefaultedRegistry<>() {
        @Override public Set<ResourceLocation> keySet() { return ENTITY_TYPES.keySet(); }

        @Override public ResourceLocation getKey(EntityType<?> type) {
            return ENTITY_TYPES.entrySet().stream().filter(e -> e.getValue() == type)
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }
    };

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }
}
