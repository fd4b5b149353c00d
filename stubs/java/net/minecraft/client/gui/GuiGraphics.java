// Stand-in for the game's renderer: it prints each string drawn and its colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public int drawString(Font font, Component text, int x, int y, int color) {
        System.out.printf("  %-34s #%08X%n", text.getContents(), color);
        return x;
    }
}
