// Stand-in for Minecraft's item stack (class_1799): an item and a count.
package net.minecraft;

public class class_1799 {
    /**
     * Null item here; Minecraft's empty stack holds air.
     */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_41406(class_1792 item) {
        return !method_7960() && this.item.equals(item);
    }

    /** Takes up to amount from this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return new class_1799(item, taken);
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", item.id().toString());
        // Count is saved as an int here; Minecraft saves it as a byte.
        nbt.method_10569("Count", count);
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        return new class_1799(class_7923.field_41178.method_17966(new class_2960(nbt.method_10558("id"))).orElse(null),
                nbt.method_10550("Count"));
    }

    @Override
    public String toString() {
        return count + " " + item.id();
    }
}
