// Stand-in for blaze3d's vertex formats: by name; the builder here knows position, color and uv.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS(4);

        /** Vertices a primitive takes. */
        public final int size;

        Mode(int size) {
            this.size = size;
        }
    }

    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
