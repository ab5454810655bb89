// Stand-in for Minecraft's positioned sound instance (class_1109): a sound event at a pitch.
package net.minecraft;

public class class_1109 extends class_1113 {
    public final class_3414 sound;
    public final float pitch;

    private class_1109(class_3414 sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
