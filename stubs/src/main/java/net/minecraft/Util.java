// Stand-in for Minecraft's utilities: the clock.
package net.minecraft;

public class Util {
    public static long m_137569_() {
        return System.nanoTime();
    }
}
