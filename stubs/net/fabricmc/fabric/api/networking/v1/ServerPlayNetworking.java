// Stand-in for the host class net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking (server side of play payloads); not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {

    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Queue<Runnable> INBOX = new ArrayDeque<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends to the client: encoded and decoded with the clientbound codec, then handed to the client receiver. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        ClientPlayNetworking.receive(PayloadTypeRegistry.clientboundPlay().transfer(payload));
    }

    /**
     * Glue: a payload that came from {@code player}'s client waits, as on a real connection, until
     * the server handles its incoming packets (see {@link #handleQueued()}).
     */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload, MinecraftServer server, ServerPlayer player) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type());
        if (handler != null) {
            INBOX.add(() -> handler.receive(payload, new Context(server, player)));
        }
    }

    /** Glue: the host hands every waiting payload to its receiver, in the order they were sent. */
    public static void handleQueued() {
        for (Runnable delivery = INBOX.poll(); delivery != null; delivery = INBOX.poll()) {
            delivery.run();
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {

        void receive(T payload, Context context);
    }

    /** The server the payload arrived on and the player who sent it. */
    public record Context(MinecraftServer server, ServerPlayer player) {
    }
}
