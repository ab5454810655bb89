// Stand-in for Minecraft's server world (class_3218): a world with its saved-state manager.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 stateManager;

    public class_3218(MinecraftServer server, class_26 stateManager) {
        super(server);
        this.stateManager = stateManager;
    }

    public class_26 method_17983() {
        return stateManager;
    }
}
