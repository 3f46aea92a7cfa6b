// Stand-in for blaze3d's render state: the GL switches and settings, the shader color, the bound shader and textures.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * Every switch and setting here is only recorded in STATE or TEXTURES, unlike Minecraft's
 * RenderSystem, which passes them on to OpenGL through GlStateManager and asserts that it runs on
 * the render thread.
 */
public class RenderSystem {
    /** GL state by name: blend, cull, depthTest, depthMask, polygonOffset, blendFunc, offset, shaderColor. */
    public static final Map<String, Object> STATE = new HashMap<>(Map.of("cull", true, "depthMask", true));
    private static final String[] TEXTURES = new String[12];
    private static Supplier<ShaderInstance> shader = () -> null;

    public static void enableBlend() {
        STATE.put("blend", true);
    }

    public static void disableBlend() {
        STATE.put("blend", false);
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
        STATE.put("blendFunc", List.of(source, dest));
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    }

    public static void enableCull() {
        STATE.put("cull", true);
    }

    public static void disableCull() {
        STATE.put("cull", false);
    }

    public static void enableDepthTest() {
        STATE.put("depthTest", true);
    }

    public static void depthMask(boolean write) {
        STATE.put("depthMask", write);
    }

    public static void enablePolygonOffset() {
        STATE.put("polygonOffset", true);
    }

    public static void disablePolygonOffset() {
        STATE.put("polygonOffset", false);
    }

    public static void polygonOffset(float factor, float units) {
        STATE.put("offset", List.of(factor, units));
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        STATE.put("shaderColor", List.of(r, g, b, a));
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
        RenderSystem.shader = shader;
    }

    public static ShaderInstance getShader() {
        return shader.get();
    }

    /** A texture the mod names must be among its resources; Minecraft's own are taken as loaded. */
    public static void setShaderTexture(int unit, ResourceLocation id) {
        // A mod texture that is not on the classpath throws here, unlike Minecraft, which binds
        // such a texture as its missing-texture placeholder.
        if (!id.namespace().equals("minecraft")) {
            try {
                ResourceProvider.CLASSPATH.open(id).close();
            } catch (IOException e) {
                throw new IllegalStateException("missing texture " + id, e);
            }
        }
        TEXTURES[unit] = id.toString();
    }

    /** A GL texture must be live and uploaded. */
    public static void setShaderTexture(int unit, int glId) {
        DynamicTexture texture = DynamicTexture.byId(glId);
        // Minecraft binds any GL id it is given, with no such check.
        if (texture == null || !texture.uploaded()) throw new IllegalStateException("no uploaded texture " + glId);
        TEXTURES[unit] = "dynamic:" + glId;
    }

    public static String getShaderTexture(int unit) {
        return TEXTURES[unit];
    }
}
