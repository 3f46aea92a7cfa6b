// Stand-in for Minecraft's worlds (intermediary class_1937): block states by position, air by default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final boolean client;

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return this.client;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = this.blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** Sets a block; the game prints it when it changes. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!set(pos, state)) return false;
        Main.say("block %d %d %d -> %s", pos.x(), pos.y(), pos.z(), state);
        return true;
    }

    /** Sets a block quietly, as host commands do; false when it was so already. */
    public boolean set(class_2338 pos, class_2680 state) {
        class_2680 old = state.method_26215() ? this.blocks.remove(pos) : this.blocks.put(pos, state);
        return !state.equals(old != null ? old : class_2246.field_10124.method_9564());
    }

    /** Plays a sound at the block's centre; the game prints it. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        Main.say("sound %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound.id().method_12832(),
                pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, volume, pitch);
    }
}
