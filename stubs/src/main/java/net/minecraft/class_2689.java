// Stand-in for Minecraft's block state manager (intermediary class_2689): a block's properties.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2689 {
    private final List<class_2769<?>> properties;

    public class_2689(List<class_2769<?>> properties) {
        this.properties = properties;
    }

    public Collection<class_2769<?>> method_11659() {
        return this.properties;
    }
}
