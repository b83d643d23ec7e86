// Stand-in for Minecraft's Camera: placed at the player's eyes with the player's rotation.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = new Vec3(0.0, 0.0, 0.0);
	private float yRot;
	private float xRot;

	public void update(DeltaTracker deltaTracker) {
		Entity entity = Minecraft.getInstance().player;
		// Always first person from the player; Minecraft's camera also does third person.
		Vec3 pos = entity.getPosition(deltaTracker.getGameTimeDeltaPartialTick(true));
		setRotation(entity.getYRot(), entity.getXRot());
		setPosition(pos.x, pos.y + entity.getEyeHeight(), pos.z);
	}

	protected void setRotation(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	protected void setPosition(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}

	public float yRot() {
		return yRot;
	}

	public float xRot() {
		return xRot;
	}

	public Vec3 position() {
		return position;
	}
}
