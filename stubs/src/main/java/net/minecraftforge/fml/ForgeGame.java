// Stand-in for Forge's mod loader and the Mojang-named game: it constructs the @Mod class on a client with its integrated server, fires the mod-bus events, then runs the world's commands.
package net.minecraftforge.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torreza.FlashlightMod;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ForgeGame implements Main.Game {
    private final Minecraft mc = Minecraft.m_91087_();
    /** The server's world; it outlives a stopped server, as a saved world does. */
    private final Level level = new Level();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private MinecraftServer server;
    private String you;

    @Override
    public void start() {
        try {
            constructMods();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("couldn't load the mod", e);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each registration event is posted once, right after construction; Forge posts
        // RegisterShadersEvent again on every resource reload, which never happens here.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterShadersEvent());
        modBus.post(new RegisterParticleProvidersEvent());
    }

    /** Constructs each @Mod class of the mod whose META-INF/mods.toml is on the classpath, as FML does. */
    private void constructMods() throws IOException, URISyntaxException, ReflectiveOperationException {
        URI toml = getClass().getClassLoader().getResource("META-INF/mods.toml").toURI();
        Path root = toml.getScheme().equals("jar")
                ? FileSystems.newFileSystem(toml, Map.of()).getPath("/")
                : Path.of(toml).getParent().getParent();
        Set<String> ids = new HashSet<>();
        // Unlike Forge, which parses mods.toml as TOML, only modId entries written as key =
        // "value" in this pattern are found.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        while (id.find()) ids.add(id.group(1));
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && ids.contains(mod.value())) {
                Main.say("constructing mod %s", mod.value());
                type.getConstructor().newInstance();
            }
        }
    }

    @Override
    public boolean run(String[] w) {
        switch (w[0]) {
            case "join" -> join(w);
            case "leave" -> leave(serverPlayer(w[1]));
            case "move" -> {
                place(serverPlayer(w[1]), w);
                AbstractClientPlayer seen = clientPlayer(w[1]);
                if (seen != null) place(seen, w);
            }
            case "block" -> set(pos(w, 1), state(w[4]));
            case "fill" -> {
                BlockPos a = pos(w, 1);
                BlockPos b = pos(w, 4);
                BlockState state = state(w[7]);
                for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++) {
                    for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++) {
                        for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                            set(new BlockPos(x, y, z), state);
                        }
                    }
                }
            }
            case "time" -> {
                // The game derives skyDarken from the time of day; here it takes only these two
                // fixed values, copied to the client's level as well.
                level.skyDarken = switch (w[1]) {
                    case "day" -> 0;
                    case "night" -> 11;
                    default -> throw new IllegalArgumentException(w[1]);
                };
                if (mc.f_91073_ != null) mc.f_91073_.skyDarken = level.skyDarken;
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
            }
            // Another player's client, running the mod too, sends what its F key sends.
            case "toggle" -> FlashlightMod.CHANNEL.sendAsClientOf(serverPlayer(w[1]), new FlashlightMod.Toggle());
            case "frame" -> frame(w.length > 1 ? (float) Main.num(w, 1) : 0.0f);
            case "particles" -> mc.f_91061_.print();
            case "shaderpack" -> IrisApi.getInstance().shaderPackInUse = switch (w[1]) {
                case "on" -> true;
                case "off" -> false;
                default -> throw new IllegalArgumentException(w[1]);
            };
            case "mods" -> mc.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                    .screenFunction().apply(mc, mc.f_91080_));
            case "stop" -> {
                if (server == null) throw new IllegalArgumentException("no server");
                List.copyOf(players.values()).forEach(this::leave);
                MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
                server = null;
                Main.say("server stopped");
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    public ServerPlayer serverPlayer(String name) {
        ServerPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not here");
        return player;
    }

    /** The player as this client sees it; null when this client is in no world. */
    public AbstractClientPlayer clientPlayer(String name) {
        if (mc.f_91073_ == null) return null;
        return mc.f_91073_.m_6907_().stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
    }

    private void join(String[] w) {
        if (players.containsKey(w[1])) throw new IllegalArgumentException(w[1] + " is here already");
        if (server == null) server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, level, w[1]);
        // Every player starts at this fixed spot unless the command gives a place, not at the
        // world spawn as in the game.
        player.moveTo(0.5, 64, 0.5, 0, 0);
        if (w.length > 2) place(player, w);
        if (you == null) you = player.name;
        players.put(player.name, player);
        Connection connection = new Connection(player, NetworkRegistry.CHANNELS.keySet());
        Connection.OPEN.add(connection);
        if (player.name.equals(you)) {
            mc.f_91073_ = new ClientLevel(level);
            players.values().forEach(this::show);
            mc.f_91075_ = clientPlayer(you);
            mc.connection = new ClientPacketListener(connection);
        } else if (mc.f_91073_ != null) {
            show(player);
        }
        Main.say("%s joined", player.name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        Connection.OPEN.removeIf(c -> c.player == player);
        players.remove(player.name);
        if (player.name.equals(you)) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            mc.connection = null;
            mc.f_91073_ = null;
            mc.f_91075_ = null;
        } else if (mc.f_91073_ != null) {
            mc.f_91073_.players.remove(clientPlayer(player.name));
        }
        Main.say("%s left", player.name);
    }

    /** This client sees a player of the server. */
    private void show(ServerPlayer player) {
        AbstractClientPlayer seen = new AbstractClientPlayer(mc.f_91073_, player.name);
        seen.moveTo(player.x, player.y, player.z, player.yaw, player.pitch);
        seen.spectator = player.spectator;
        mc.f_91073_.players.add(seen);
    }

    /** Words 2 to 6: x y z, then yaw and pitch if given. */
    private static void place(Entity e, String[] w) {
        e.moveTo(Main.num(w, 2), Main.num(w, 3), Main.num(w, 4),
                w.length > 5 ? (float) Main.num(w, 5) : e.yaw, w.length > 6 ? (float) Main.num(w, 6) : e.pitch);
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static BlockState state(String name) {
        Block block = Blocks.BY_NAME.get(name.replace("minecraft:", ""));
        if (block == null) throw new IllegalArgumentException(name);
        return block.m_49966_();
    }

    /** The server's block changes reach this client's copy. */
    private void set(BlockPos pos, BlockState state) {
        level.set(pos, state);
        if (mc.f_91073_ != null) mc.f_91073_.set(pos, state);
    }

    private void tick() {
        level.time++;
        if (mc.f_91073_ != null) mc.f_91073_.time++;
        // Both phases are posted back to back with nothing between, and particles tick after END;
        // the game does its tick work, particles included, between START and END.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        mc.f_91061_.tick();
    }

    /** The level's render stages from your eye, then the light each player's renderer gives. */
    private void frame(float partialTick) {
        if (mc.f_91075_ == null) throw new IllegalArgumentException("not in a world");
        Camera camera = new Camera(mc.f_91075_.m_20299_(partialTick));
        PoseStack pose = new PoseStack();
        // Only these two stages are posted, one after the other with one fresh PoseStack and no
        // drawing between; Forge posts more stages, each at its point in the level's drawing.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            Main.say("stage %s", stage);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, camera, partialTick, pose));
        }
        EntityRenderer<Entity> renderer = new EntityRenderer<>();
        for (AbstractClientPlayer player : mc.f_91073_.m_6907_()) {
            int light = renderer.getLight(player, partialTick);
            Main.say("%s light block %d sky %d", player.name, LightTexture.m_109883_(light), LightTexture.m_109894_(light));
        }
    }
}
