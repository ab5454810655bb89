// Stand-in for the Minecraft server: one world, the overworld, kept in a world folder; packets reach it on its
// own thread, so tasks run at once.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3218 overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new class_3218(this, new class_26(worldFolder.resolve("data")));
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return class_1937.field_25179.equals(key) ? overworld : null;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Stops the server, saving the world. */
    public void method_3747() {
        overworld.method_17983().method_125();
    }
}
