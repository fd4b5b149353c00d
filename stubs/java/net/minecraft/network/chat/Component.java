// Stand-in for the game's text component.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    List<Component> getSiblings();

    static MutableComponent translatable(String key) { return new MutableComponent(new TranslatableContents(key)); }

    static MutableComponent literal(String text) {
        return new MutableComponent(new ComponentContents() {
            @Override public String toString() { return text; }
        });
    }
}
