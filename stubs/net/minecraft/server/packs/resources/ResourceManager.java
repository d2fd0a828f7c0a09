// Stand-in for the host interface net.minecraft.server.packs.resources.ResourceManager (finds resource files); not the real Minecraft.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {

    /** Every file under {@code <namespace>/<path>/}, keyed like {@code minelingo:lang/en.json}. */
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);

    Optional<Resource> getResource(Identifier id);
}
