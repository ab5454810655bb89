// Stand-in for Minecraft's game client (class_310): the player it plays as and the screen it shows; tasks run at once.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Runs even off-thread calls at once, unlike the real client's queue.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /** Opens a screen in a scaled window of 480 by 270, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 480, 270);
        }
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
