// Stand-in for blaze3d's input constants: the kinds of key.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
