// Stand-in for the host interface net.fabricmc.api.ClientModInitializer (a mod's client entry point); not the real Fabric API.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {

    void onInitializeClient();
}
