// Stand-in for Forge's particle provider event: sprites named by the type's json under assets/.
package net.minecraftforge.client.event;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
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
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<ResourceLocation> textures = new ArrayList<>();
        ResourceLocation json = new ResourceLocation(id.namespace(), "particles/" + id.path() + ".json");
        // Unlike the game, which fills a sprite set during resource reload, this stub reads the
        // particle json and opens each texture at registration, so a missing file throws here.
        try (Reader in = new InputStreamReader(ResourceProvider.CLASSPATH.open(json))) {
            for (var name : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation texture = new ResourceLocation(name.getAsString());
                ResourceProvider.CLASSPATH.open(new ResourceLocation(texture.namespace(), "textures/particle/" + texture.path() + ".png")).close();
                textures.add(texture);
            }
        } catch (IOException e) {
            throw new IllegalStateException("missing or unreadable " + e.getMessage(), e);
        }
        Minecraft.m_91087_().f_91061_.register(type, registration.create(new SpriteSet(textures)));
        Main.say("registered particle provider %s", id);
    }
}
