// Stand-in for blaze3d's buffer builder: vertices of position (through a pose), color and uv.
package com.mojang.blaze3d.vertex;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    /** Floats a vertex takes here: position 3, color 4, uv 2. */
    public static final int STRIDE = 9;
    /**
     * Every vertex takes position, color and uv at these fixed offsets, whatever format begin was
     * given, unlike blaze3d's builder, which lays elements out from the VertexFormat.
     */
    private static final int[] OFFSETS = {0, 3, 7};

    private final FloatArrayList data = new FloatArrayList();
    private final float[] vertex = new float[STRIDE];
    private final boolean[] given = new boolean[3];
    private VertexFormat.Mode mode;
    private VertexFormat format;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        this.format = format;
        data.clear();
    }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        if (mode == null) throw new IllegalStateException("Not building!");
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        return element(0, p.x, p.y, p.z);
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        return element(1, r, g, b, a);
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return element(2, u, v);
    }

    private VertexConsumer element(int slot, float... values) {
        System.arraycopy(values, 0, vertex, OFFSETS[slot], values.length);
        given[slot] = true;
        return this;
    }

    @Override
    public void m_5752_() {
        for (int i = 0; i < 3; i++) {
            if (!given[i]) throw new IllegalStateException("vertex is missing an element of " + format);
            given[i] = false;
        }
        data.addElements(data.size(), vertex);
    }

    public RenderedBuffer m_231175_() {
        if (mode == null) throw new IllegalStateException("Not building!");
        if (data.size() / STRIDE % mode.size != 0) throw new IllegalStateException("unfinished " + mode);
        RenderedBuffer buffer = new RenderedBuffer(mode, format, data.toFloatArray());
        mode = null;
        return buffer;
    }

    /** What was built: STRIDE floats a vertex. */
    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, float[] vertices) {
        public int vertexCount() {
            return vertices.length / STRIDE;
        }
    }
}
