// Stand-in for Minecraft's widget (class_339): a box on screen that knows when the mouse is over it and takes clicks.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private boolean hovered;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public boolean method_49606() {
        return hovered;
    }

    public boolean method_25367() {
        return false;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click on the widget plays its down sound, then clicks it. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button clicks here, even on an inactive widget; Minecraft's widget checks the
        // button and that it is active and visible.
        if (!method_25405(mouseX, mouseY)) {
            return false;
        }
        method_25354(class_310.method_1551().method_1483());
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    /**
     * Silent here, unlike Minecraft, which plays the button click sound.
     */
    public void method_25354(class_1144 soundManager) {
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_7919 method_51254() {
        return tooltip;
    }
}
