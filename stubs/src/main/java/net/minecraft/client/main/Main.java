// Stand-in for Minecraft's start: plays the game and the mod loader named by its one argument (see ../shared/host.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import net.fabricmc.loader.FabricGame;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ForgeGame;

public class Main {
    /** One loader's game: it loads the mod, then runs the commands that are not the client's. */
    public interface Game {
        void start();

        /** Runs one command; false when the command is not one of this game's. */
        boolean run(String[] w);
    }

    public static void main(String[] args) throws IOException {
        Game game = switch (args.length > 0 ? args[0] : "") {
            case "forge" -> new ForgeGame();
            case "fabric" -> new FabricGame();
            default -> throw new IllegalArgumentException("start with forge or fabric");
        };
        // What the game prints is UTF-8, whatever the machine's locale.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            String[] w = line.split("\\s+");
            try {
                if (!Minecraft.m_91087_().run(w) && !game.run(w)) say("unknown command: %s", w[0]);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                say("bad argument: %s", line);
            }
        }
    }

    /** Prints one line of what the player sees or hears. */
    public static void say(String format, Object... args) {
        System.out.println(String.format(Locale.ROOT, format, args));
    }

    /** Word i of a command as a number; a missing or bad word is a bad argument. */
    public static double num(String[] w, int i) {
        return Double.parseDouble(w[i]);
    }
}
