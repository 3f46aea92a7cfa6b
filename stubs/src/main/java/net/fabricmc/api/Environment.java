// Stand-in for Fabric Loader's annotation for code that exists on one side only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
