// Stand-in for Minecraft's saved-state manager (class_26): one state per key, in files of a world's data folder.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    /** The state of that key: read from its file when it was saved before, else created. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String key) {
        return (T) states.computeIfAbsent(key, k -> {
            Path file = directory.resolve(k + ".dat");
            if (!Files.exists(file)) {
                return create.get();
            }
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return read.apply((class_2487) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    /** Writes every dirty state to its file. */
    public void method_125() {
        states.forEach((key, state) -> {
            // The dirty mark is never cleared here, so each save rewrites the state; Minecraft
            // clears it after writing.
            if (!state.method_79()) {
                return;
            }
            try {
                Files.createDirectories(directory);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(key + ".dat")))) {
                    out.writeObject(state.method_75(new class_2487()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
