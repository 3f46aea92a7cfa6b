// Stand-in for Forge's mod loading context: keeps the extension points the mod registers.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> supplier) {
        this.extensions.put(type, supplier);
    }

    /** For the host: the registered extension of that type, or null. */
    public <T> T getExtension(Class<T> type) {
        Supplier<?> supplier = this.extensions.get(type);
        return supplier == null ? null : type.cast(supplier.get());
    }
}
