// Stand-in for Minecraft's registry (intermediary class_2378): entries by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("duplicate id " + id);
        return entry;
    }

    /**
     * An unknown id gives null here, while Minecraft's block and item registries give air.
     */
    public T method_10223(class_2960 id) {
        return this.entries.get(id);
    }

    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : this.entries.entrySet()) if (e.getValue() == entry) return e.getKey();
        return null;
    }
}
