// Stand-in for Forge's shader registration event: the classpath's assets as resources.
package net.minecraftforge.client.event;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.function.Consumer;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;

public class RegisterShadersEvent extends Event {
    /** Reads assets/NS/PATH from the classpath. */
    public ResourceProvider getResourceProvider() {
        return id -> {
            InputStream in = RegisterShadersEvent.class.getClassLoader()
                    .getResourceAsStream("assets/" + id.namespace() + "/" + id.path());
            if (in == null) throw new FileNotFoundException(id.toString());
            return in;
        };
    }

    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        onLoaded.accept(shader);
        Main.say("registered shader %s", shader);
    }
}
