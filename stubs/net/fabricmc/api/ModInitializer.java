// Stand-in for the host interface net.fabricmc.api.ModInitializer (a mod's main entry point); not the real Fabric API.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {

    void onInitialize();
}
