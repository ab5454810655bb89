// Stand-in for Minecraft's item (class_1792): an id, and a name made from it ("gold_ingot" is "Gold Ingot").
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public record class_1792(class_2960 id) {
    public class_2561 method_7848() {
        return class_2561.method_43470(Arrays.stream(id.path().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }
}
