// Stand-in for the host class net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking (client side of play payloads); not the real Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {

    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /**
     * Sends to the single-player server: encoded and decoded with the serverbound codec, then
     * handed to the server receiver as coming from the first player on the server.
     */
    public static void send(CustomPacketPayload payload) {
        CustomPacketPayload copy = PayloadTypeRegistry.serverboundPlay().transfer(payload);
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        ServerPlayNetworking.receive(copy, server, server.getPlayerList().getPlayers().get(0));
    }

    /** Glue: hands a payload that came from the server to the receiver of its type, if any. */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type());
        if (handler != null) {
            handler.receive(payload, new Context(Minecraft.getInstance()));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {

        void receive(T payload, Context context);
    }

    /** The client the payload arrived on. */
    public record Context(Minecraft client) {
    }
}
