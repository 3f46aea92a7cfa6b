// Stand-in for Forge's simple channel: messages by index, encoded into a buffer, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        // The direction argument is ignored, so this stub never checks which way a message
        // travels, unlike Forge.
        return new MessageBuilder<>(type, index);
    }

    public boolean isRemotePresent(Connection connection) {
        return connection.channels.contains(name);
    }

    /** To players' clients; only this client's packets are received here. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ClientPacketListener you = Minecraft.m_91087_().m_91403_();
        for (ServerPlayer player : target.players()) {
            if (you != null && you.m_104910_().player == player) Main.say("packet %s", deliver(message, null));
        }
    }

    /** From this client to the server. */
    public <M> void sendToServer(M message) {
        // Delivery runs at once on the calling thread; Forge sends over the connection and runs
        // consumerMainThread handlers later on the receiving side's main thread.
        sendAsClientOf(Minecraft.m_91087_().m_91403_().m_104910_().player, message);
    }

    /** From the client of a player to the server, the player being the sender. */
    public <M> void sendAsClientOf(ServerPlayer player, M message) {
        deliver(message, player);
    }

    /** Encodes, decodes and handles a message; the context's sender is the sending player, or null on a client. */
    @SuppressWarnings("unchecked")
    private <M> M deliver(M message, ServerPlayer sender) {
        for (MessageBuilder<?> m : messages) {
            if (!m.type.isInstance(message)) continue;
            MessageBuilder<M> builder = (MessageBuilder<M>) m;
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.writeByte(builder.index);
            builder.encoder.accept(message, buf);
            buf.flip();
            int index = buf.readByte();
            MessageBuilder<M> read = (MessageBuilder<M>) messages.stream().filter(b -> b.index == index).findFirst().orElseThrow();
            M decoded = read.decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            read.consumer.accept(decoded, () -> context);
            return decoded;
        }
        throw new IllegalStateException("no message registered for " + message.getClass());
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int index) {
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.add(this);
        }
    }
}
