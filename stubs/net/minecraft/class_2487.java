// Stand-in for Minecraft's NBT compound (class_2487): typed values by key; absent keys read as defaults.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void method_25927(String key, UUID value) {
        tags.put(key, value);
    }

    /**
     * Absent keys give null here; Minecraft throws.
     */
    public UUID method_25926(String key) {
        return (UUID) tags.get(key);
    }

    public void method_10582(String key, String value) {
        tags.put(key, value);
    }

    public String method_10558(String key) {
        return (String) tags.getOrDefault(key, "");
    }

    public void method_10569(String key, int value) {
        tags.put(key, value);
    }

    /**
     * Only an Integer is read here; Minecraft converts any number and gives 0 for other types.
     */
    public int method_10550(String key) {
        return (Integer) tags.getOrDefault(key, 0);
    }

    public void method_10544(String key, long value) {
        tags.put(key, value);
    }

    public long method_10537(String key) {
        return (Long) tags.getOrDefault(key, 0L);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return (class_2520) tags.put(key, element);
    }

    public class_2487 method_10562(String key) {
        return tags.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public boolean method_10545(String key) {
        return tags.containsKey(key);
    }

    /** The list under the key, or an empty one; every list here holds compounds (type 10). */
    public class_2499 method_10554(String key, int type) {
        return tags.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public Set<String> method_10541() {
        return tags.keySet();
    }
}
