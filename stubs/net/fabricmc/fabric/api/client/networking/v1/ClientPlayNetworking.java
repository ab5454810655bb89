// Stand-in for Fabric API's client networking: a loopback in one process to the server beside the client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        // A second handler for an id replaces the first and gives false; Fabric keeps the first.
        return RECEIVERS.put(id, handler) == null;
    }

    /** Reaches the server's receiver as the player the client plays as; with no player the packet is dropped. */
    public static void send(class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            ServerPlayNetworking.receive(client.field_1724.serverPlayer, id, buf);
        }
    }

    /** A packet from the server to a player, played when the client plays as that player. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null && client.field_1724 != null && client.field_1724.serverPlayer == player) {
            handler.receive(client, new class_634(), buf, new PacketSender() { });
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
