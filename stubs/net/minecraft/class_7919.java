// Stand-in for Minecraft's tooltip (class_7919): the lines shown over a widget.
package net.minecraft;

import java.util.List;

public record class_7919(List<class_2561> lines) {
}
