// Stand-in for Minecraft's registry (class_2378): values by id.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> values;

    public class_2378(String name, Map<class_2960, T> values) {
        this.key = new class_5321<>(new class_2960("root"), new class_2960(name));
        this.values = values;
    }

    public class_5321<class_2378<T>> method_30517() {
        return key;
    }

    /** The entry of that key; here an entry is the value itself. */
    public Optional<T> method_40264(class_5321<T> key) {
        return method_17966(key.value());
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(values.get(id));
    }
}
