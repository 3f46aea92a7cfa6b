// Stand-in for Minecraft's client level: a copy of the server's blocks, and the players this client sees.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Level server) {
        this.blocks.putAll(server.blocks);
        this.time = server.time;
        this.skyDarken = server.skyDarken;
    }

    public List<AbstractClientPlayer> m_6907_() {
        return players;
    }
}
