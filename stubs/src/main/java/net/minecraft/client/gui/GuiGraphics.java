// Stand-in for Minecraft's drawing context: keeps the text drawn through it, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** Text as drawn: centered on x, its top at y. */
    public record Text(String text, int x, int y, int color) {}

    private final List<Text> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        this.drawn.add(new Text(text.getString(), x, y, color));
    }

    public List<Text> drawn() {
        return this.drawn;
    }
}
