// Stand-in for Minecraft's identifiers (intermediary class_2960), such as flashlight:on.
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    /** Parses "namespace:path"; the namespace defaults to minecraft. */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return this.method_12836 + ":" + this.method_12832;
    }
}
