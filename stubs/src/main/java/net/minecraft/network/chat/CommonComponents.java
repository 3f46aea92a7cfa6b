// Stand-in for Minecraft's common texts: the ones the screens share.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_130655_ = Component.m_237115_("gui.done");
}
