// Stand-in for the game's component contents.
package net.minecraft.network.chat;

public interface ComponentContents {}
