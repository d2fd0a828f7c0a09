// Stand-in for the host interface net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource (who runs a client command); not the real Fabric API.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public interface FabricClientCommandSource {

    void sendFeedback(Component message);
}
