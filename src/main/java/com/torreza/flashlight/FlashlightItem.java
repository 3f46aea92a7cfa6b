/*
 * An item that keeps an on/off flag in its stack tag under the key FlashlightOn. Using it flips
 * the flag on the server, plays a sound and sends a status message, and the tooltip shows the
 * current state. The static getter and setter are the shared access to the flag; FlashlightLogic
 * reads it on each processed tick to decide whether to place light.
 */
package com.torreza.flashlight;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class FlashlightItem extends class_1792 {
    public FlashlightItem(class_1792.class_1793 settings) {
        // Caps the stack at 1 and gives it a durability of 500, whatever the passed settings hold.
        super(settings.method_7889(1).method_7895(500));
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only the non-client side toggles, so the flag is written once; on the client the method
        // just returns.
        if (!world.method_8608()) {
            boolean isOn = isFlashlightOn(stack);
            setFlashlightOn(stack, !isOn);
            // Pitch follows the state being left: turning off (isOn true) plays at 0.7, turning on
            // at 1.1.
            float pitch = isOn ? 0.7f : 1.1f;
            world.method_8396(null, user.method_24515(), class_3417.field_14962, class_3419.field_15248, 0.7f, pitch);
            if (!isOn) {
                user.method_7353(class_2561.method_43470("\u00a7e\ud83d\udd26 El feneri a\u00e7\u0131ld\u0131"), true);
            } else {
                user.method_7353(class_2561.method_43470("\u00a77\ud83d\udd26 El feneri kapat\u0131ld\u0131"), true);
            }
        }
        // Returns success with the same stack on both sides.
        return class_1271.method_22430(stack);
    }
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        if (isFlashlightOn(stack)) {
            tooltip.add(class_2561.method_43470("\u00a7eDurum: A\u00e7\u0131k"));
        } else {
            tooltip.add(class_2561.method_43470("\u00a77Durum: Kapal\u0131"));
        }
        tooltip.add(class_2561.method_43470("\u00a78Sa\u011f t\u0131k ile a\u00e7/kapat"));
    }
    public static boolean isFlashlightOn(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // A stack with no tag yet counts as off, and reading does not create one.
        if (nbt == null) return false;
        return nbt.method_10577("FlashlightOn");
    }
    public static void setFlashlightOn(class_1799 stack, boolean on) {
        // Creates the tag if it is missing, so the first toggle attaches one to the stack.
        stack.method_7948().method_10556("FlashlightOn", on);
    }
}
