// Stand-in for Minecraft's resource providers: opens a resource by id.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    /** The game's resources: assets/NS/PATH on the classpath. */
    ResourceProvider CLASSPATH = id -> {
        InputStream in = ResourceProvider.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/" + id.path());
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    };

    /** Throws FileNotFoundException for a missing resource. */
    InputStream open(ResourceLocation id) throws IOException;
}
