/*
 * Registers a client model predicate "on" for the flashlight that reads the FlashlightOn flag and
 * returns 1.0 when it is set and 0.0 otherwise.
 */
package com.torreza.flashlight.client;

import com.torreza.flashlight.Flashlight;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public class FlashlightClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_5272.method_27879(Flashlight.FLASHLIGHT, new class_2960(Flashlight.MOD_ID, "on"), (stack, world, entity, seed) -> {
            return stack.method_7948().method_10577("FlashlightOn") ? 1.0f : 0.0f;
        });
    }
}
