// Stand-in for the game's registry with a default value.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {}
