// Stand-in for Minecraft's NBT compounds (intermediary class_2487), holding booleans by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_10577(String key) {
        return this.values.getOrDefault(key, false);
    }

    public void method_10556(String key, boolean value) {
        this.values.put(key, value);
    }
}
