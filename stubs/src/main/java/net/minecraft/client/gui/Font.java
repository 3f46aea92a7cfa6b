// Stand-in for Minecraft's text renderer: screens hand it over with the text they draw.
package net.minecraft.client.gui;

public class Font {
}
