// Stand-in for Minecraft's item stacks (intermediary class_1799): an item and its tag.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return this.item;
    }

    public class_2487 method_7969() {
        return this.nbt;
    }

    /** The tag, made first if the stack has none. */
    public class_2487 method_7948() {
        if (this.nbt == null) this.nbt = new class_2487();
        return this.nbt;
    }
}
