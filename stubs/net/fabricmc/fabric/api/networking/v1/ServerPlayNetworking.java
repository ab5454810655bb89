// Stand-in for Fabric API's server networking: a loopback in one process to the game client beside the server.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        // A second handler for an id replaces the first and gives false; Fabric keeps the first.
        return RECEIVERS.put(id, handler) == null;
    }

    /** Reaches the client's receiver when the client plays as that player; otherwise the packet is dropped. */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        ClientPlayNetworking.receive(player, id, buf);
    }

    /** A packet from the client, arriving as the player it plays as. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(player.field_13995, player, new class_3244(), buf, new PacketSender() { });
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
