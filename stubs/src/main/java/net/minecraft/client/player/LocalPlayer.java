// Stand-in for Minecraft's LocalPlayer: the player this client controls.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(UUID uuid, double x, double y, double z) {
		super(uuid, x, y, z);
	}
}
