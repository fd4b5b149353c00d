// Stand-in for the game's registry: its ids and the id of a value.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    Set<ResourceLocation> keySet();

    ResourceLocation getKey(T value);
}
