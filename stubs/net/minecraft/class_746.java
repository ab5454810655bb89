// Stand-in for Minecraft's client player (class_746): the player the game client plays as, on the server beside it.
package net.minecraft;

import java.util.UUID;

public class class_746 {
    public final class_3222 serverPlayer;

    public class_746(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public UUID method_5667() {
        return serverPlayer.method_5667();
    }
}
