// Stand-in for Minecraft's identifier (class_2960): a namespace and a path, written namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** Parses namespace:path; an id without a colon is in the minecraft namespace. */
    public class_2960(String id) {
        // Accepts any characters, unlike Minecraft, which throws on invalid ones.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static class_2960 method_43902(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
