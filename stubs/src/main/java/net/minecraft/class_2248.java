// Stand-in for a Minecraft block (intermediary class_2248): its properties and default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    private final class_2689 stateManager;
    private class_2680 defaultState;

    /** Each property starts at its first value. */
    public class_2248(class_2769<?>... properties) {
        this.stateManager = new class_2689(List.of(properties));
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, p.method_11898().iterator().next());
        this.defaultState = new class_2680(this, values);
    }

    public class_2689 method_9595() {
        return this.stateManager;
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }
}
