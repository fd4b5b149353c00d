// Stand-in for the game's subtitle overlay.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class SubtitleOverlay {
    private final Minecraft minecraft;
    private final List<Component> subtitles = new ArrayList<>();

    public SubtitleOverlay(Minecraft minecraft) { this.minecraft = minecraft; }

    public void onPlaySound(Component subtitle) { subtitles.add(subtitle); }

    public void render(GuiGraphics guiGraphics) {
        for (int i = 0; i < subtitles.size(); i++) {
            guiGraphics.drawString(minecraft.font, subtitles.get(i), 0, -10 * i, 0xFFFFFFFF);
        }
    }
}
