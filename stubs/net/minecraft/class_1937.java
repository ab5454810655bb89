// Stand-in for Minecraft's world (class_1937): the key of the overworld and the server it runs on.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("dimension"), new class_2960("overworld"));

    private final MinecraftServer server;

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
