// Stand-in for the host class net.fabricmc.fabric.api.resource.ResourceManagerHelper (reload listeners per pack type); not the real Fabric API.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ResourceManagerHelper {

    private static final Map<PackType, ResourceManagerHelper> HELPERS = new EnumMap<>(PackType.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(PackType type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        listeners.add(listener);
    }

    /** Glue: a resource reload. Every listener registered for {@code type}, in order, reads {@code resourceManager}. */
    public static void reloadAll(PackType type, ResourceManager resourceManager) {
        for (IdentifiableResourceReloadListener listener : get(type).listeners) {
            ((SimpleSynchronousResourceReloadListener) listener).onResourceManagerReload(resourceManager);
        }
    }
}
