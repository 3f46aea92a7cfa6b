package com.torreza.client;

import net.irisshaders.iris.api.v0.IrisApi;

/** Whether a shader pack is in use, as Oculus/Iris reports it; false without that mod. */
public final class ShaderPacks {
    private static final boolean IRIS = isPresent();

    private ShaderPacks() {}

    public static boolean inUse() {
        return IRIS && IrisApi.getInstance().isShaderPackInUse();
    }

    private static boolean isPresent() {
        try {
            Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
