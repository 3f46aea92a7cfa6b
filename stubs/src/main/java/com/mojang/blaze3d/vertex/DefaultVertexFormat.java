// Stand-in for blaze3d's vertex formats in use.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position, Color, UV0. */
    public static final VertexFormat f_85818_ = new VertexFormat("POSITION_COLOR_TEX");
}
