// Stand-in for Minecraft's network connections: one per player on the server, knowing the server's channels.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    /** The connections open on the server. */
    public static final List<Connection> OPEN = new ArrayList<>();
    public final ServerPlayer player;
    /** The channels the server at the other end has. */
    public final Set<ResourceLocation> channels;

    public Connection(ServerPlayer player, Set<ResourceLocation> channels) {
        this.player = player;
        this.channels = channels;
    }
}
