// Stand-in for the game's defaulted registry.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {}
