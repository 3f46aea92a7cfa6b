// Stand-in for Forge's registry objects: the entry registered under an id, once it is.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public record RegistryObject<T>(ResourceLocation id, IForgeRegistry<?> registry) implements Supplier<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object value = registry.getValue(id);
        if (value == null) throw new IllegalStateException("not registered yet: " + id);
        return (T) value;
    }
}
