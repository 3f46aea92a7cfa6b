// Stand-in for Minecraft's block states (intermediary class_2680): a block and its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    public class_2248 method_26204() {
        return this.block;
    }

    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** This state with one property changed; a property the block lacks, or a value it can't take, throws. */
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!this.values.containsKey(property) || !property.method_11898().contains(value)) {
            throw new IllegalArgumentException(property.method_11899() + "=" + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(this.values);
        values.put(property, value);
        return new class_2680(this.block, values);
    }

    /** As Minecraft writes it, e.g. minecraft:light[level=15]. */
    @Override
    public String toString() {
        String props = this.values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(","));
        return class_7923.field_41175.method_10221(this.block) + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
