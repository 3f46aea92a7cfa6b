/*
 * Gives Mod Menu a factory that builds a new FlashlightConfigScreen whenever the mod's config
 * screen is opened.
 */
package com.torreza.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FlashlightModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // For this constructor reference to compile, FlashlightConfigScreen needs a constructor
        // taking the parent screen.
        return FlashlightConfigScreen::new;
    }
}
