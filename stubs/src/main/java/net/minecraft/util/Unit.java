// Stand-in for Minecraft's Unit: the state of a model that has none.
package net.minecraft.util;

public enum Unit {
	INSTANCE
}
