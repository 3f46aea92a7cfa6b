/*
 * Runs the shared and server side of a per-player light toggle. A client sends an empty Toggle;
 * the server flips that player's entry in LIT, plays a sound and broadcasts a State to every
 * player. The same set feeds one State per lit player to each joiner and an off State when a lit
 * player leaves, and it is emptied when the server stops. The constructor registers the particle
 * type, both messages and the server listeners, then runs the client setup only on the client.
 */
package com.torreza;

import com.torreza.client.FlashlightModClient;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(FlashlightMod.MOD_ID)
public class FlashlightMod {
    public static final String MOD_ID = "flashlight";
    /**
     * acceptMissingOr on both sides lets a peer connect whether it lacks this channel or reports
     * this exact version, so changing the string refuses peers on the old value.
     */
    private static final String PROTOCOL = "1";

    /** Asks the server to toggle the sender's light. */
    public record Toggle() {}

    /** A player's light changed; sent in bulk on join and one by one after. */
    public record State(UUID id, boolean on) {}

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            id("main"), () -> PROTOCOL,
            NetworkRegistry.acceptMissingOr(PROTOCOL),
            NetworkRegistry.acceptMissingOr(PROTOCOL));

    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MOD_ID);
    /**
     * DUST only resolves after PARTICLES.register(modBus) below, and the client registers its
     * provider against DUST.get().
     */
    public static final RegistryObject<SimpleParticleType> DUST =
            PARTICLES.register("dust", () -> new SimpleParticleType(false) {});

    /** Players with the light on. Server-side only; cleared when the server stops. */
    private static final Set<UUID> LIT = new HashSet<>();

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public FlashlightMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        PARTICLES.register(modBus);

        // Discriminators 0 and 1 tell the two messages apart and must match on both sides. Toggle
        // writes no bytes, and its handler runs on the main thread, dropping the packet when it
        // has no sending player.
        CHANNEL.messageBuilder(Toggle.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((m, b) -> {})
                .decoder(b -> new Toggle())
                .consumerMainThread((m, ctx) -> {
                    ServerPlayer sender = ctx.get().getSender();
                    if (sender != null) toggle(sender.m_20194_(), sender);
                })
                .add();

        CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, b) -> {
                    // The decoder reads the UUID and then the boolean, so this order must stay
                    // matched.
                    b.m_130077_(m.id());
                    b.writeBoolean(m.on());
                })
                .decoder(b -> new State(b.m_130259_(), b.readBoolean()))
                .consumerMainThread((m, ctx) ->
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                                () -> () -> FlashlightModClient.setLit(m.id(), m.on())))
                .add();

        // Tell a joining player whose lights are already on.
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent e) -> {
            // Goes only to the joining player, one State per id, all with on set to true because
            // LIT holds nothing but lit players.
            if (!(e.getEntity() instanceof ServerPlayer sp)) return;
            for (UUID id : LIT) {
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new State(id, true));
            }
        });

        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent e) -> {
            if (!(e.getEntity() instanceof ServerPlayer sp)) return;
            UUID id = sp.m_20148_();
            // remove returns true only if the player was lit, so clients are told to turn it off
            // only in that case.
            if (LIT.remove(id)) broadcast(id, false);
        });

        // Forget every light once the server has stopped.
        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent e) -> LIT.clear());

        // DistExecutor keeps the client classes from loading on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> FlashlightModClient.init(modBus));
    }

    /**
     * Returns early when server is null or player.m_5833_() is true. Otherwise, for a player not
     * in LIT, on becomes true, the id is added and the sound plays at pitch 1.9; a second call
     * removes it and plays 1.6. The broadcast also reaches the sender, which is how its own client
     * learns the result.
     */
    private static void toggle(MinecraftServer server, ServerPlayer player) {
        if (server == null || player.m_5833_()) return;

        UUID id = player.m_20148_();
        boolean on = !LIT.contains(id);
        if (on) LIT.add(id);
        else LIT.remove(id);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20188_(), player.m_20189_(),
                SoundEvents.f_12088_, SoundSource.PLAYERS, 0.35F, on ? 1.9F : 1.6F);
        broadcast(id, on);
    }

    private static void broadcast(UUID id, boolean on) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), new State(id, on));
    }
}
