// Stand-in for Minecraft's item model predicate registry (intermediary class_5272).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_1800>> PREDICATES = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_1800 provider) {
        PREDICATES.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(id, provider);
    }

    /** For the host: an item's predicates by id. */
    public static Map<class_2960, class_1800> of(class_1792 item) {
        return PREDICATES.getOrDefault(item, Map.of());
    }
}
