// Stand-in for Minecraft's item model predicates (intermediary class_1800).
package net.minecraft;

@FunctionalInterface
public interface class_1800 {
    float call(class_1799 stack, class_1937 world, class_1657 entity, int seed);
}
