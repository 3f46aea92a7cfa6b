// Stand-in for Minecraft's cycling buttons: "Label: Value"; a click moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final Function<T, Component> names;
    private final OnValueChange<T> onChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder, OnValueChange<T> onChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.names = builder.names;
        this.onChange = onChange;
        this.show(builder.initial != null ? builder.initial : this.values.get(0));
    }

    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<Boolean>(on -> Component.m_237115_(on ? "options.on" : "options.off"))
                .m_168961_(true, false).m_168948_(initial);
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> names) {
        return new Builder<>(names);
    }

    /**
     * This always steps forward, while Minecraft steps back when Shift is held.
     */
    @Override
    protected void onClick() {
        this.show(this.values.get((this.values.indexOf(this.value) + 1) % this.values.size()));
        this.onChange.onValueChange(this, this.value);
    }

    private void show(T value) {
        this.value = value;
        this.m_93666_(Component.m_237110_("options.generic_value", this.label, this.names.apply(value)));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> names;
        private List<T> values = List.of();
        private T initial;

        Builder(Function<T, Component> names) {
            this.names = names;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, label, this, onChange);
        }
    }
}
