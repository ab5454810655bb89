// Stand-in for Minecraft's server player (class_3222): a name, a UUID made from it, an inventory and the messages it was sent.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public final MinecraftServer field_13995;
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid;
    private final class_1661 inventory = new class_1661();

    public class_3222(MinecraftServer server, String name) {
        this.field_13995 = server;
        this.name = name;
        // Always the offline-mode UUID; the real player takes its UUID from its profile.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** Sends the player a message, printed with the player's name. */
    public void method_43496(class_2561 message) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }

    public class_1937 method_37908() {
        return field_13995.method_3847(class_1937.field_25179);
    }
}
