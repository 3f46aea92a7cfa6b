/*
 * Sets up the client half on the mod and game event buses: key mappings, the beam shader, the dust
 * provider, per-tick key handling and light ticking, two render stages and a config-screen
 * factory. LIT mirrors the server's lit players, filled by setLit from incoming State messages and
 * emptied on logging out. isLit reads it, and requestToggle only sends a Toggle, leaving LIT to
 * change when the server's reply arrives.
 */
package com.torreza.client;

import com.torreza.FlashlightMod;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlashlightModClient {
    public static final Logger LOGGER = LoggerFactory.getLogger(FlashlightMod.MOD_ID);

    /** Who has the light on, as far as this client knows. */
    private static final Set<UUID> LIT = new HashSet<>();

    private static KeyMapping toggleKey;
    private static KeyMapping settingsKey;

    public static boolean isLit(Player player) {
        return LIT.contains(player.m_20148_());
    }

    public static void setLit(UUID id, boolean on) {
        if (on) LIT.add(id);
        else LIT.remove(id);
    }

    /** Ask the server to toggle ours; it sends back the authoritative state. */
    public static void requestToggle() {
        // With no connection there is nowhere to send, so the request is dropped.
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection == null) return;
        // The channel accepts servers without it, so the toggle is sent only when the server
        // reports the channel; otherwise the key does nothing.
        if (FlashlightMod.CHANNEL.isRemotePresent(connection.m_104910_())) {
            FlashlightMod.CHANNEL.sendToServer(new FlashlightMod.Toggle());
        }
    }

    public static void init(IEventBus modBus) {
        toggleKey = new KeyMapping(
                "key.flashlight.toggle",
                InputConstants.Type.KEYSYM,
                70, // F
                "key.categories.flashlight");

        settingsKey = new KeyMapping(
                "key.flashlight.settings",
                InputConstants.Type.KEYSYM,
                74, // J
                "key.categories.flashlight");

        // The mappings are built above but only become active once this event registers them.
        modBus.addListener((RegisterKeyMappingsEvent event) -> {
            event.register(toggleKey);
            event.register(settingsKey);
        });

        modBus.addListener((RegisterShadersEvent event) -> {
            try {
                // BeamRenderer.shader is assigned only in the callback after loading; on an
                // IOException the error is logged and the field is left as it was.
                event.registerShader(new ShaderInstance(event.getResourceProvider(),
                        FlashlightMod.id("beam_light"), DefaultVertexFormat.f_85818_),
                        shader -> BeamRenderer.shader = shader);
            } catch (IOException e) {
                LOGGER.error("Couldn't load the flashlight shader", e);
            }
        });

        modBus.addListener((RegisterParticleProvidersEvent event) ->
                event.registerSpriteSet(FlashlightMod.DUST.get(), DustParticle.Factory::new));

        MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent e) -> {
            Minecraft client = Minecraft.m_91087_();
            // Keys are read at the start of each client tick and lights ticked in the other phase.
            if (e.phase == TickEvent.Phase.START) {
                handleKeys(client);
            } else {
                BeamRenderer.tickLights(client);
            }
        });

        MinecraftForge.EVENT_BUS.addListener((RenderLevelStageEvent e) -> {
            Minecraft client = Minecraft.m_91087_();
            // Both render stages are skipped while client.f_91073_ is null.
            if (client.f_91073_ == null) return;

            if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
                BeamRenderer.prepareLights(client.f_91073_, e.getCamera(), e.getPartialTick());
            } else if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
                BeamRenderer.render(client.f_91073_, e.getCamera(), e.getPartialTick(), e.getPoseStack());
            }
        });

        // Forget every known light when leaving the server.
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut e) -> LIT.clear());

        // Hands the loader a factory that opens the settings screen over the given parent.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((client, parent) -> new FlashlightConfigScreen(parent)));
    }

    private static void handleKeys(Minecraft client) {
        int presses = 0;
        while (toggleKey.m_90859_()) presses++;
        // When toggleKey's m_90850_ check against client.f_91066_.f_92093_ holds, that mapping's
        // queued clicks are drained too and the larger count is kept, so one press seen by both
        // counts once.
        if (toggleKey.m_90850_(client.f_91066_.f_92093_)) {
            int swaps = 0;
            while (client.f_91066_.f_92093_.m_90859_()) swaps++;
            presses = Math.max(presses, swaps);
        }
        // Each press sends its own request, so two presses in one tick toggle twice and end where
        // they began.
        for (int i = 0; i < presses; i++) requestToggle();

        while (settingsKey.m_90859_()) {
            // Draining every queued click stops them piling up, and the screen opens only while
            // client.f_91080_ is null.
            if (client.f_91080_ == null) client.m_91152_(new FlashlightConfigScreen(null));
        }
    }
}
