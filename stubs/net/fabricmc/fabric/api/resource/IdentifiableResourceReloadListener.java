// Stand-in for the host interface net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener (a named reload listener); not the real Fabric API.
package net.fabricmc.fabric.api.resource;

import net.minecraft.resources.Identifier;

public interface IdentifiableResourceReloadListener {

    Identifier getFabricId();
}
