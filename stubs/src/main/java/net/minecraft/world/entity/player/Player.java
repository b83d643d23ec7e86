// Stand-in for Minecraft's Player: a player entity; the stand-in's players play in survival.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
	protected Player(UUID uuid, double x, double y, double z) {
		super(uuid, x, y, z);
	}

	/**
	 * Always false, unlike Minecraft's game-mode check.
	 */
	public boolean isSpectator() {
		return false;
	}
}
