/*
 * Registers the single flashlight item under the mod id, starts the server-side light logic, adds
 * the item to one creative item group, and logs a line. FLASHLIGHT is built when the class loads,
 * so the same shared instance is registered here and used by FlashlightClient.
 */
package com.torreza.flashlight;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Flashlight implements ModInitializer {
    public static final String MOD_ID = "flashlight";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * The stack size of 1 set here is set again by the FlashlightItem constructor.
     */
    public static final FlashlightItem FLASHLIGHT = new FlashlightItem(new class_1792.class_1793().method_7889(1));

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, MOD_ID), FLASHLIGHT);
        FlashlightLogic.register();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(FLASHLIGHT);
        });
        LOGGER.info("Flashlight Mod (Fabric) initialized!");
    }
}
