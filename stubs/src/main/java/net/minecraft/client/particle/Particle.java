// Stand-in for Minecraft's Particle: moves, falls by its gravity and expires after its lifetime.
package net.minecraft.client.particle;

public abstract class Particle {
	final String type;
	protected double x;
	protected double y;
	protected double z;
	protected double xd;
	protected double yd;
	protected double zd;
	protected float gravity;
	protected int age;
	protected int lifetime = 60;
	protected boolean removed;

	protected Particle(String type, double x, double y, double z, double xd, double yd, double zd) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
		setParticleSpeed(xd, yd, zd);
	}

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

	public void setParticleSpeed(double xd, double yd, double zd) {
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	public void tick() {
		if (age++ >= lifetime) {
			removed = true;
			return;
		}
		yd -= 0.04 * gravity;
		// The particle moves straight by its speed with no block collision in this stub, whereas
		// Minecraft's Particle moves through move(), which stops at blocks.
		x += xd;
		y += yd;
		z += zd;
		xd *= 0.98;
		yd *= 0.98;
		zd *= 0.98;
	}
}
