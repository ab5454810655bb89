// Stand-in for Minecraft's saved state (class_18): written through method_75 when marked dirty.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public boolean method_79() {
        return dirty;
    }

    public abstract class_2487 method_75(class_2487 nbt);
}
