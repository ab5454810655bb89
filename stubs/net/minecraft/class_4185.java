// Stand-in for Minecraft's button (class_4185): a widget whose click calls its press action; it draws nothing itself.
package net.minecraft;

public class class_4185 extends class_339 {
    public static final class_7548 field_40754 = supplier -> supplier;

    private final class_4241 onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7548 narration) {
        super(x, y, width, height, message);
        // The narration argument is dropped; the real button keeps it.
        this.onPress = onPress;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Makes the narration of a button. */
    public interface class_7548 {
        class_2561 createNarration(class_2561 message);
    }
}
