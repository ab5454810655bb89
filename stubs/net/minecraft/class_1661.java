// Stand-in for Minecraft's player inventory (class_1661): 36 main slots of stacks up to 64.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    /**
     * Every item stacks to 64 here; in Minecraft each item sets its own limit.
     */
    private static final int MAX_STACK = 64;

    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public class_1799 method_5434(int slot, int amount) {
        return field_7547.get(slot).method_7971(amount);
    }

    /** Merges into stacks of the same item, then fills empty slots; false when not all fit, the rest stays in stack. */
    public boolean method_7394(class_1799 stack) {
        for (boolean merging : new boolean[] {true, false}) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (merging ? slot.method_41406(stack.method_7909()) : slot.method_7960()) {
                    int moved = stack.method_7971(MAX_STACK - slot.method_7947()).method_7947();
                    field_7547.set(i, new class_1799(stack.method_7909(), slot.method_7947() + moved));
                }
            }
        }
        return stack.method_7960();
    }
}
