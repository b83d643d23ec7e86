// Stand-in for Minecraft's Vec3: an immutable position or direction.
package net.minecraft.world.phys;

public class Vec3 {
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	/** The pitch (x) and yaw (y), in degrees, that look along this direction. */
	public Vec2 rotation() {
		float pitch = (float) Math.toDegrees(-Math.atan2(y, Math.sqrt(x * x + z * z)));
		float yaw = (float) Math.toDegrees(Math.atan2(-x, z));
		return new Vec2(pitch, yaw);
	}
}
