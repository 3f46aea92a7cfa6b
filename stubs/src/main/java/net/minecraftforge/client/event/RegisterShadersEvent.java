// Stand-in for Forge's shader registration event: the game's resources, and the shaders registered.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;

public class RegisterShadersEvent extends Event {
    public ResourceProvider getResourceProvider() {
        return ResourceProvider.CLASSPATH;
    }

    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        onLoaded.accept(shader);
        Main.say("registered shader %s", shader);
    }
}
