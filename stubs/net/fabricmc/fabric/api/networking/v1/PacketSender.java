// Stand-in for the host interface net.fabricmc.fabric.api.networking.v1.PacketSender (sends packets back); not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
