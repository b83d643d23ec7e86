// Stand-in for Minecraft's Options: the player's settings.
package net.minecraft.client;

public class Options {
	public boolean hideGui;
	/** In chunks of 16 blocks. */
	public int renderDistance = 12;
}
