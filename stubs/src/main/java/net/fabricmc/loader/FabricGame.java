// Stand-in for Fabric Loader with the game it runs: calls the entrypoints of fabric.mod.json, then plays the server.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

public class FabricGame implements Main.Game {
    private final List<ModMenuApi> modMenus = new ArrayList<>();
    private final class_1937 world = new class_1937(false);
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    /** Null once stopped. */
    private MinecraftServer server = new MinecraftServer();
    /** The first to join. */
    private String you;

    /** Every main entrypoint, then every client one; the modmenu ones are kept. */
    @Override
    public void start() {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(FabricGame.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        for (String key : List.of("main", "client", "modmenu")) {
            for (JsonElement name : entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : List.<JsonElement>of()) {
                Object o;
                try {
                    // Only a plain class name with a no-argument constructor is taken, unlike
                    // Fabric Loader, which also accepts entries naming an adapter or a field or
                    // method as Class::member.
                    o = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
                switch (key) {
                    case "main" -> ((ModInitializer) o).onInitialize();
                    case "client" -> ((ClientModInitializer) o).onInitializeClient();
                    default -> this.modMenus.add((ModMenuApi) o);
                }
            }
        }
    }

    @Override
    public boolean run(String[] w) {
        switch (w[0]) {
            case "join" -> {
                if (this.players.containsKey(w[1])) throw new IllegalArgumentException("already in");
                class_3222 player = new class_3222(this.world, w[1]);
                place(player, w.length > 2 ? w : new String[] {"", "", "0.5", "64", "0.5"});
                server().method_3760().method_14571().add(player);
                this.players.put(w[1], player);
                if (this.you == null) this.you = w[1];
                Main.say("%s joined", w[1]);
            }
            case "leave" -> leave(w[1]);
            case "move" -> place(player(w[1]), w);
            case "block" -> this.world.set(pos(w, 1), state(w[4]));
            case "fill" -> {
                class_2338 a = pos(w, 1), b = pos(w, 4);
                class_2680 state = state(w[7]);
                for (int x = Math.min(a.x(), b.x()); x <= Math.max(a.x(), b.x()); x++)
                    for (int y = Math.min(a.y(), b.y()); y <= Math.max(a.y(), b.y()); y++)
                        for (int z = Math.min(a.z(), b.z()); z <= Math.max(a.z(), b.z()); z++) this.world.set(new class_2338(x, y, z), state);
            }
            case "time" -> {
                // No light is drawn on this side.
                if (!w[1].equals("day") && !w[1].equals("night")) throw new IllegalArgumentException(w[1]);
            }
            case "tick" -> {
                MinecraftServer server = server();
                // Each tick here only fires END_SERVER_TICK and nothing else in the world
                // advances, unlike a Minecraft server tick.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
            case "give" -> give(w);
            case "use" -> {
                class_1268 hand = hand(w, 1);
                you().method_6122(hand, held(hand).method_7909().method_7836(this.world, you(), hand).value());
            }
            case "inspect" -> {
                class_1799 stack = held(hand(w, 1));
                List<class_2561> lines = new ArrayList<>();
                stack.method_7909().method_7851(stack, this.world, lines, class_1836.field_8934);
                for (class_2561 line : lines) Main.say("tooltip: %s", line.getString().replaceAll("\u00a7.", ""));
                for (Map.Entry<class_2960, class_1800> p : class_5272.of(stack.method_7909()).entrySet()) {
                    Main.say("predicate %s = %s", p.getKey(), p.getValue().call(stack, this.world, you(), 0));
                }
            }
            case "modmenu" -> {
                Minecraft mc = Minecraft.m_91087_();
                for (ModMenuApi api : this.modMenus) mc.m_91152_(api.getModConfigScreenFactory().create(mc.f_91080_));
            }
            case "stop" -> {
                ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server());
                for (String name : List.copyOf(this.players.keySet())) leave(name);
                this.server = null;
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private void leave(String name) {
        server().method_3760().method_14571().remove(player(name));
        this.players.remove(name);
        Main.say("%s left", name);
    }

    /** Words 2 to 4 are the feet position, 5 and 6 the yaw and pitch if given. */
    private static void place(class_3222 player, String[] w) {
        double x = Main.num(w, 2), y = Main.num(w, 3), z = Main.num(w, 4);
        float yaw = w.length > 5 ? (float) Main.num(w, 5) : player.yaw, pitch = w.length > 5 ? (float) Main.num(w, 6) : player.pitch;
        player.yaw = yaw;
        player.pitch = pitch;
        player.x = x;
        player.y = y;
        player.z = z;
    }

    /** Takes the item from the first creative tab whose entries list it. */
    private void give(String[] w) {
        class_2960 id = new class_2960(w[1]);
        class_1792 item = class_7923.field_41178.method_10223(id);
        class_1268 hand = hand(w, 2);
        for (class_2960 tab : List.of(class_7706.field_41060)) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
            if (item != null && entries.items().contains(item)) {
                you().method_6122(hand, new class_1799(item));
                Main.say("gave %s from tab %s to %s hand", id, tab.method_12832(), hand == class_1268.field_5808 ? "main" : "off");
                return;
            }
        }
        Main.say("no creative tab lists %s", id);
    }

    /** What you hold in that hand; an empty hand is a bad argument. */
    private class_1799 held(class_1268 hand) {
        class_1799 stack = you().method_5998(hand);
        if (stack == null) throw new IllegalArgumentException("empty hand");
        return stack;
    }

    private static class_1268 hand(String[] w, int i) {
        return switch (w.length > i ? w[i] : "main") {
            case "main" -> class_1268.field_5808;
            case "off" -> class_1268.field_5810;
            default -> throw new IllegalArgumentException(w[i]);
        };
    }

    private static class_2338 pos(String[] w, int i) {
        return new class_2338(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static class_2680 state(String name) {
        return class_2246.byName(name).method_9564();
    }

    private MinecraftServer server() {
        if (this.server == null) throw new IllegalArgumentException("the server has stopped");
        return this.server;
    }

    private class_3222 player(String name) {
        class_3222 player = this.players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private class_3222 you() {
        return player(this.you == null ? "" : this.you);
    }
}
