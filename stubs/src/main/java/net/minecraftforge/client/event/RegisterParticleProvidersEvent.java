// Stand-in for Forge's particle provider event: sprites named by the type's json under assets/.
package net.minecraftforge.client.event;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<ResourceLocation> textures = new ArrayList<>();
        try (Reader in = new InputStreamReader(find(id, "particles/%s.json").openStream())) {
            for (var name : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                textures.add(new ResourceLocation(name.getAsString()));
                find(textures.get(textures.size() - 1), "textures/particle/%s.png");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Minecraft.m_91087_().f_91061_.register(type, registration.create(new SpriteSet(textures)));
        Main.say("registered particle provider %s", id);
    }

    private static URL find(ResourceLocation id, String pattern) {
        String path = "assets/" + id.namespace() + "/" + pattern.formatted(id.path());
        URL url = RegisterParticleProvidersEvent.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("missing " + path);
        return url;
    }
}
