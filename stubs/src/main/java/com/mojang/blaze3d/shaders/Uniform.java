// Stand-in for blaze3d's shader uniforms: a named float array that remembers being set since the last draw.
package com.mojang.blaze3d.shaders;

import java.util.Locale;

public class Uniform {
    private final String name;
    private final float[] values;
    private boolean dirty;

    public Uniform(String name, float[] values) {
        this.name = name;
        this.values = values;
    }

    public void m_5985_(float x) {
        set(x);
    }

    public void m_5889_(float x, float y, float z) {
        set(x, y, z);
    }

    private void set(float... v) {
        if (v.length > values.length) throw new IllegalArgumentException(name + " holds " + values.length + " values");
        System.arraycopy(v, 0, values, 0, v.length);
        dirty = true;
    }

    /** Whether it was set since the last draw; a draw takes the flag. */
    public boolean takeDirty() {
        boolean was = dirty;
        dirty = false;
        return was;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append(" =");
        for (float v : values) s.append(String.format(Locale.ROOT, " %.3f", v));
        return s.toString();
    }
}
