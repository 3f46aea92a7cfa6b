// Stand-in for Minecraft's entities: a named body in a level with a position, a look and a size.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final String name;
    private final UUID uuid;
    protected Level level;
    public double x;
    public double y;
    public double z;
    /** Degrees: yaw 0 looks south (+z), 90 west; pitch 90 looks straight down. */
    public float yaw;
    public float pitch;

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
        // Offline players get their id from their name, so the server and a client agree on it.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return null;
    }

    public boolean m_5833_() {
        return false;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + 1.62;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 m_20318_(float partialTick) {
        return m_20182_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20299_(float partialTick) {
        return m_146892_();
    }

    public Vec3 m_20252_(float partialTick) {
        double yawR = Math.toRadians(yaw);
        double pitchR = Math.toRadians(pitch);
        return new Vec3(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
    }

    public float m_5675_(float partialTick) {
        return yaw;
    }

    public float m_20206_() {
        return 1.8f;
    }

    public float m_20205_() {
        return 0.6f;
    }

    public double m_20280_(Entity other) {
        return m_20182_().m_82557_(other.m_20182_());
    }
}
