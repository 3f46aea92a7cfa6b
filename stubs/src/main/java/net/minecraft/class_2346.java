// Stand-in for Minecraft's falling blocks (intermediary class_2346), such as sand and gravel.
package net.minecraft;

public class class_2346 extends class_2248 {
}
