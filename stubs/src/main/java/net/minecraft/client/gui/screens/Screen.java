// Stand-in for Minecraft's screens: widgets laid out for the window, which the host draws, clicks and drags.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected final Component f_96539_;
    protected final Font f_96547_ = new Font();
    protected Minecraft f_96541_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public Screen(Component title) {
        this.f_96539_ = title;
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    /** Draws the widgets; screens draw their own title and background first. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : this.widgets) widget.m_88315_(graphics, mouseX, mouseY, delta);
    }

    /** Dims what lies behind; no text, so nothing shows in the drawn text. */
    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    /** Opened by the host: laid out anew for the window. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.widgets.clear();
        this.m_7856_();
    }

    /** Draws the screen and prints its text as drawn; a widget's text is numbered and says whether it is active. */
    public void print() {
        GuiGraphics graphics = new GuiGraphics();
        this.m_88315_(graphics, 0, 0, 0);
        for (GuiGraphics.Text text : graphics.drawn()) {
            int n = 1;
            while (n <= this.widgets.size() && !this.widgets.get(n - 1).contains(text.x(), text.y())) n++;
            if (n > this.widgets.size()) Main.say("%s", text.text());
            else Main.say("%d. %s [%s]", n, text.text(), this.widgets.get(n - 1).f_93623_ ? "active" : "inactive");
        }
    }

    public void click(int n) {
        this.widget(n).click();
    }

    public void slide(int n, double value) {
        if (!(this.widget(n) instanceof AbstractSliderButton slider) || Double.isNaN(value)) {
            throw new IllegalArgumentException("not a slider: " + n);
        }
        slider.drag(value);
    }

    private AbstractWidget widget(int n) {
        if (n < 1 || n > this.widgets.size()) throw new IllegalArgumentException("no widget " + n);
        return this.widgets.get(n - 1);
    }
}
