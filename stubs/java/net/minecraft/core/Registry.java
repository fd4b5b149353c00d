// Stand-in for the game's registry.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    Set<ResourceLocation> keySet();

    ResourceLocation getKey(T value);
}
