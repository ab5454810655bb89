// Stand-in for Minecraft's client-side connection handler (class_634): handed to the mod, holds nothing.
package net.minecraft;

public class class_634 {
}
