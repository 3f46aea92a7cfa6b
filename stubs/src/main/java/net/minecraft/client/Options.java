// Stand-in for Minecraft's client options: the swap-hands key and the camera type.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    /** Swap items with the offhand, on F as in Minecraft. */
    public final KeyMapping f_92093_ = new KeyMapping("key.swapOffhand", InputConstants.Type.KEYSYM, 70, "key.categories.inventory");

    public Options() {
        KeyMapping.register(this.f_92093_);
    }

    public CameraType m_92176_() {
        return CameraType.FIRST_PERSON;
    }
}
