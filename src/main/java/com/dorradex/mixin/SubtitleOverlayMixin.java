package com.dorradex.mixin;

import com.dorradex.client.SubtitleColorizer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.SubtitleOverlay;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * (Client) Draws each subtitle in the colour that SubtitleColorizer picks, keeping the game's alpha.
 */
@Mixin(SubtitleOverlay.class)
public abstract class SubtitleOverlayMixin {

    @ModifyArg(method = "render", index = 4, at = @At(value = "INVOKE", target =
            "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)I"))
    private int dorradex$colorSubtitle(Font font, Component text, int x, int y, int color) {
        return SubtitleColorizer.applyColor(text, color);
    }
}
