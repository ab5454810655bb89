// Stand-in for Minecraft's draw context (class_332): keeps, in order, the text drawn on it; nothing else is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Clips nothing; the real context limits drawing to this box.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) {
            texts.add(line.getString());
        }
    }
}
