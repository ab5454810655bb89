// Stand-in for Minecraft's server-side connection handler (class_3244): handed to the mod, holds nothing.
package net.minecraft;

public class class_3244 {
}
