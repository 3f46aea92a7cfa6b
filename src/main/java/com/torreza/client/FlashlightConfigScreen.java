/*
 * Builds a settings screen over the shared config. Each widget writes into the config object as
 * soon as it changes, and the values reach disk only when the screen's m_7379_ saves them and
 * returns to the parent. The flicker toggle also switches the rate slider's f_93623_. IntSlider
 * maps a slider position onto an integer range and reports each change through set and label.
 */
package com.torreza.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public class FlashlightConfigScreen extends Screen {
    private static final int WIDTH = 220;
    private static final int ROW = 24;

    @Nullable private final Screen parent;
    private final FlashlightConfig config = FlashlightConfig.get();
    private AbstractSliderButton rate;

    public FlashlightConfigScreen(@Nullable Screen parent) {
        super(Component.m_237115_("flashlight.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Widgets sit in a WIDTH-wide column centred on the screen; with a width of 400, x is 90.
        int x = (this.f_96543_ - WIDTH) / 2;
        int y = this.f_96544_ / 4;

        this.m_142416_(new IntSlider(x, y,
                FlashlightConfig.MIN_BEAM_ANGLE, FlashlightConfig.MAX_BEAM_ANGLE,
                this.config.beamAngle, "flashlight.config.beam_size") {
            @Override
            protected void set(int value) {FlashlightConfigScreen.this.config.beamAngle = value;}

            // Doubles the stored half-angle, so 30 is shown as 60.
            @Override
            protected Component label(int value) {
                // Shown as the full width of the beam.
                return Component.m_237110_("flashlight.config.beam_size.value", value * 2);
            }
        });

        this.m_142416_(CycleButton.m_168916_(this.config.flicker)
                .m_168936_(x, y + ROW, WIDTH, 20,
                        Component.m_237115_("flashlight.config.flicker"),
                        (button, value) -> {
                            this.config.flicker = value;
                            // this.rate is only read when the button is clicked, after the init
                            // method has assigned it further down.
                            this.rate.f_93623_ = value;
                        }));

        this.rate = this.m_142416_(new IntSlider(x, y + ROW * 2,
                FlashlightConfig.MIN_FLICKERS_PER_MINUTE, FlashlightConfig.MAX_FLICKERS_PER_MINUTE,
                this.config.flickersPerMinute, "flashlight.config.flicker_rate") {
            @Override
            protected void set(int value) {FlashlightConfigScreen.this.config.flickersPerMinute = value;}

            @Override
            protected Component label(int value) {
                return Component.m_237110_("flashlight.config.flicker_rate.value", value);
            }
        });
        // Sets the slider's starting state from the config, since the callback above runs only on
        // clicks.
        this.rate.f_93623_ = this.config.flicker;

        // Shadow quality; 0 turns shadows off.
        this.m_142416_(CycleButton.m_168894_(q ->
                        Component.m_237115_("flashlight.config.shadows." + q))
                .m_168961_(0, 1, 2)
                .m_168948_(this.config.shadowQuality)
                .m_168936_(x, y + ROW * 3, WIDTH, 20,
                        Component.m_237115_("flashlight.config.shadows"),
                        (button, value) -> this.config.shadowQuality = (Integer) value));

        this.m_142416_(CycleButton.m_168916_(this.config.dust)
                .m_168936_(x, y + ROW * 4, WIDTH, 20,
                        Component.m_237115_("flashlight.config.dust"),
                        (button, value) -> this.config.dust = value));

        // The Done button sits at ROW * 6, leaving one row empty below the dust toggle, and goes
        // through the same save-and-return path as m_7379_.
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                .m_252987_(x, y + ROW * 6, WIDTH, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        this.m_280273_(context);
        // The title is centred one ROW above the first widget, in white.
        context.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 4 - ROW, 0xFFFFFF);
        super.m_88315_(context, mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        // Saves before switching screens; parent may be null.
        this.config.save();
        if (this.f_96541_ != null) this.f_96541_.m_91152_(this.parent);
    }

    private abstract static class IntSlider extends AbstractSliderButton {
        private final int min;
        private final int max;
        private final String key;

        IntSlider(int x, int y, int min, int max, int value, String key) {
            // The starting position is the value's share of the range: a beam angle of 30 in 10 to
            // 60 gives 20 / 50 = 0.4.
            super(x, y, WIDTH, 20, Component.m_237119_(), (double) (value - min) / (max - min));
            this.min = min;
            this.max = max;
            this.key = key;
            // Called after the fields are set because the label needs min, max and key, which are
            // unset while super runs.
            this.m_5695_();
        }

        private int current() {
            // Rounds back to the nearest integer, so 0.4 on 10 to 60 gives 10 + 20 = 30.
            return this.min + (int) Math.round(this.f_93577_ * (this.max - this.min));
        }

        protected abstract void set(int value);

        protected abstract Component label(int value);

        @Override
        protected void m_5695_() {
            this.m_93666_(Component.m_237115_(this.key)
                    .m_130946_(": ")
                    .m_7220_(this.label(this.current())));
        }

        @Override
        protected void m_5697_() {
            // The value passed to set goes through Mth.m_14045_ with min and max first.
            this.set(Mth.m_14045_(this.current(), this.min, this.max));
        }
    }
}
