// Stand-in for Minecraft's text (intermediary class_2561): a literal string, § codes included.
package net.minecraft;

public class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public String getString() {
        return this.text;
    }
}
