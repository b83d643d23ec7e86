// Stand-in for Minecraft's ParticleType: a kind of particle, with the gravity its particles start with.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
	private final String name;
	private final float gravity;

	public ParticleType(String name, float gravity) {
		this.name = name;
		this.gravity = gravity;
	}

	public String name() {
		return name;
	}

	public float gravity() {
		return gravity;
	}
}
