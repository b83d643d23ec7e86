// Stand-in for Minecraft's SimpleParticleType: a particle kind with no settings.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(String name, float gravity) {
		super(name, gravity);
	}

	@Override
	public SimpleParticleType getType() {
		return this;
	}
}
