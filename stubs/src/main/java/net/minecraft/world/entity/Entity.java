// Stand-in for Minecraft's Entity: something with a position, a rotation and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	/** Position at the start of the tick, and the one before the last move. */
	public double xo;
	public double yo;
	public double zo;
	public double xOld;
	public double yOld;
	public double zOld;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private final UUID uuid;
	private final RandomSource random = RandomSource.create();

	protected Entity(UUID uuid, double x, double y, double z) {
		this.uuid = uuid;
		this.x = xo = xOld = x;
		this.y = yo = yOld = y;
		this.z = zo = zOld = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	/**
	 * Fixed for every entity and pose, unlike Minecraft, where it varies.
	 */
	public float getEyeHeight() {
		return 1.62F;
	}

	public UUID getUUID() {
		return uuid;
	}

	public RandomSource getRandom() {
		return random;
	}

	public Vec3 getPosition(float partialTick) {
		return new Vec3(Mth.lerp(partialTick, xo, x), Mth.lerp(partialTick, yo, y), Mth.lerp(partialTick, zo, z));
	}
}
