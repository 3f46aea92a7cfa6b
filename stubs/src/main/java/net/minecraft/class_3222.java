// Stand-in for Minecraft's players on the server (intermediary class_3222).
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, String name) {
        super(world, name);
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        Main.say(actionBar ? "action bar: %s" : "chat: %s", message.getString().replaceAll("\u00a7.", ""));
    }
}
