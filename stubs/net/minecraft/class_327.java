// Stand-in for Minecraft's text renderer (class_327): handed to the mod, holds nothing.
package net.minecraft;

public class class_327 {
}
