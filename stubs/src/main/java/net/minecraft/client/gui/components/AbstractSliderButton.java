// Stand-in for Minecraft's sliders: a position from 0 to 1 that a drag moves.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** Sets the label from the position. */
    protected abstract void m_5695_();

    /** Hands the position on to what the slider controls. */
    protected abstract void m_5697_();

    /** A drag from the host; an inactive slider ignores it. */
    public void drag(double value) {
        if (!this.f_93623_) return;
        this.f_93577_ = Mth.m_14008_(value, 0, 1);
        this.m_5697_();
        this.m_5695_();
    }
}
