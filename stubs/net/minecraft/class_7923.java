// Stand-in for Minecraft's registries (class_7923): an item registry with a few vanilla items.
package net.minecraft;

import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item",
            Stream.of("diamond", "emerald", "gold_ingot", "iron_ingot")
                    .map(path -> new class_1792(new class_2960(path)))
                    .collect(Collectors.toMap(class_1792::id, Function.identity())));

    private class_7923() {
    }
}
