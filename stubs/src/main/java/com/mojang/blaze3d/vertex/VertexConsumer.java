// Stand-in for blaze3d's vertex consumers: a vertex's elements, then its end.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_7421_(float u, float v);

    void m_5752_();
}
