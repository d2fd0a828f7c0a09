// Stand-in for the host interface net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener (reloads on the spot); not the real Fabric API.
package net.fabricmc.fabric.api.resource;

import net.minecraft.server.packs.resources.ResourceManager;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener {

    void onResourceManagerReload(ResourceManager resourceManager);
}
