// Stand-in for Minecraft's core shaders: the json's programs, samplers and uniforms, read through a resource provider.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final ResourceLocation name;
    public final VertexFormat format;
    public final List<String> samplers = new ArrayList<>();
    /** In the json's order. */
    public final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    /** Reads assets/NS/shaders/core/PATH.json; its vertex and fragment programs must be there too. */
    public ShaderInstance(ResourceProvider resources, ResourceLocation name, VertexFormat format) throws IOException {
        this.name = name;
        this.format = format;
        try (Reader in = new InputStreamReader(resources.open(core(name, ".json")), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            // Both programs are only opened and closed to prove they exist; unlike Minecraft,
            // which compiles and links them, nothing here reads the GLSL, so a broken program
            // still loads.
            resources.open(core(new ResourceLocation(json.get("vertex").getAsString()), ".vsh")).close();
            resources.open(core(new ResourceLocation(json.get("fragment").getAsString()), ".fsh")).close();
            for (JsonElement sampler : json.getAsJsonArray("samplers")) {
                samplers.add(sampler.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement e : json.getAsJsonArray("uniforms")) {
                JsonObject uniform = e.getAsJsonObject();
                String id = uniform.get("name").getAsString();
                int count = uniform.get("count").getAsInt();
                float[] values = new float[count];
                List<JsonElement> given = uniform.getAsJsonArray("values").asList();
                // A single value for a count above 1 throws here, whereas Minecraft repeats that
                // one value across the whole count.
                if (given.size() != count) throw new IOException("Invalid amount of values for " + id);
                for (int i = 0; i < count; i++) values[i] = given.get(i).getAsFloat();
                uniforms.put(id, new Uniform(id, values));
            }
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader " + name, e);
        }
    }

    private static ResourceLocation core(ResourceLocation id, String extension) {
        return new ResourceLocation(id.namespace(), "shaders/core/" + id.path() + extension);
    }

    /** Null for a uniform the json does not declare. */
    public Uniform m_173348_(String uniform) {
        return uniforms.get(uniform);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
