// Stand-in for Minecraft's block state properties: a name and the values it may take.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    /** The value a block's default state holds. */
    public T defaultValue() {
        return values.get(values.size() - 1);
    }

    public boolean allows(Object value) {
        return values.contains(value);
    }
}
