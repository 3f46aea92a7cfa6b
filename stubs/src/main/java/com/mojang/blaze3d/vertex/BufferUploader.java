// Stand-in for blaze3d's buffer uploader: draws a built buffer with the bound shader, keeps it and prints it.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ShaderInstance;

public class BufferUploader {
    /** The last buffer drawn. */
    public static BufferBuilder.RenderedBuffer last;

    /** Prints the shader, the vertex count, the texture of each sampler it declares and the uniforms set since the last draw. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        ShaderInstance shader = RenderSystem.getShader();
        if (shader == null) throw new IllegalStateException("no shader bound");
        if (shader.format != buffer.format()) throw new IllegalStateException(shader + " takes " + shader.format);
        StringBuilder textures = new StringBuilder();
        for (String sampler : shader.samplers) {
            int unit = Integer.parseInt(sampler.substring("Sampler".length()));
            String texture = RenderSystem.getShaderTexture(unit);
            if (texture == null) throw new IllegalStateException("no texture for " + sampler);
            textures.append(textures.isEmpty() ? "" : " ").append(unit).append('=').append(texture);
        }
        last = buffer;
        Main.say("draw %s %s %d vertices; textures %s", shader, buffer.mode(), buffer.vertexCount(), textures);
        for (Uniform uniform : shader.uniforms.values()) {
            if (uniform.takeDirty()) Main.say("  %s", uniform);
        }
    }
}
