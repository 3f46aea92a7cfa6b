// Stand-in for Minecraft's resource providers: opens a resource by id.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    /** Throws FileNotFoundException for a missing resource. */
    InputStream open(ResourceLocation id) throws IOException;
}
