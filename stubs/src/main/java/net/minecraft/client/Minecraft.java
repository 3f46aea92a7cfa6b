// Stand-in for Minecraft's client: this client's player, level, connection, screen, keys and renderers.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The window's size in scaled GUI pixels, as screens are given it. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    public ClientLevel f_91073_;
    public AbstractClientPlayer f_91075_;
    public final Options f_91066_ = new Options();
    public Screen f_91080_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    /** The connection to the server while this client is in a world. */
    public ClientPacketListener connection;
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockColors blockColors = new BlockColors();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ClientPacketListener m_91403_() {
        return this.connection;
    }

    /** Opens a screen over the world, or none; the screen is laid out for the window. */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public Entity m_91288_() {
        return this.f_91075_;
    }

    public BlockRenderDispatcher m_91289_() {
        return this.blockRenderer;
    }

    public BlockColors m_91298_() {
        return this.blockColors;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return new TextureAtlas(atlas)::m_118316_;
    }

    /** The client's own commands: keys and the open screen. */
    public boolean run(String[] w) {
        switch (w[0]) {
            case "press" -> {
                if (w[1].equals("ESCAPE")) {
                    if (this.f_91080_ != null) this.f_91080_.m_7379_();
                } else if (w[1].length() == 1 && Character.isLetter(w[1].charAt(0))) {
                    // Keys reach the key mappings only while no screen takes them.
                    if (this.f_91080_ == null) KeyMapping.click(Character.toUpperCase(w[1].charAt(0)));
                } else {
                    throw new IllegalArgumentException(w[1]);
                }
            }
            case "screen" -> {
                if (this.f_91080_ == null) Main.say("no screen");
                else this.f_91080_.print();
            }
            case "click" -> screen().click(Integer.parseInt(w[1]));
            case "slide" -> screen().slide(Integer.parseInt(w[1]), Main.num(w, 2));
            default -> {
                return false;
            }
        }
        return true;
    }

    private Screen screen() {
        if (this.f_91080_ == null) throw new IllegalArgumentException("no screen");
        return this.f_91080_;
    }
}
