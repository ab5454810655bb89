// Stand-in for Minecraft's sound instance (class_1113): handed to the mod, holds nothing.
package net.minecraft;

public class class_1113 {
}
