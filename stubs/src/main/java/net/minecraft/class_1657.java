// Stand-in for Minecraft's players (intermediary class_1657): world, position, look and hands.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 {
    private final class_1937 world;
    private final UUID uuid;
    /** Empty hands hold null. */
    private class_1799 mainHand, offHand;
    /** Feet position, and look in degrees. */
    public double x, y, z;
    public float yaw, pitch;

    protected class_1657(class_1937 world, String name) {
        this.world = world;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.mainHand : this.offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) this.mainHand = stack;
        else this.offHand = stack;
    }

    public class_1799 method_6047() {
        return this.mainHand;
    }

    public class_1799 method_6079() {
        return this.offHand;
    }

    public class_243 method_33571() {
        // Eye height is fixed at the standing 1.62, unlike the game, where it drops while the
        // player sneaks, swims or sleeps.
        return new class_243(this.x, this.y + 1.62, this.z);
    }

    /** Yaw 0 looks south (+z), yaw 90 west, pitch 90 straight down. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored and the current look is used, unlike the game, which blends the
        // previous and current look by it.
        double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
        return new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(this.x), class_3532.method_15357(this.y), class_3532.method_15357(this.z));
    }

    public abstract void method_7353(class_2561 message, boolean actionBar);
}
