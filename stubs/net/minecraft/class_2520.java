// Stand-in for Minecraft's NBT element (class_2520); elements are saved with Java serialization.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
}
