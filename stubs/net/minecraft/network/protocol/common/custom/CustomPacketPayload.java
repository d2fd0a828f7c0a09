// Stand-in for the host interface net.minecraft.network.protocol.common.custom.CustomPacketPayload (a network message); not the real Minecraft.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {

    Type<? extends CustomPacketPayload> type();

    /** The routing key: codecs and receivers are registered under it. */
    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
