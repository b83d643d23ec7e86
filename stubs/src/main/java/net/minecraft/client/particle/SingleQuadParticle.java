// Stand-in for Minecraft's SingleQuadParticle: a particle drawn as one square of quadSize.
package net.minecraft.client.particle;

public class SingleQuadParticle extends Particle {
	protected float quadSize;

	public SingleQuadParticle(String type, double x, double y, double z, double xd, double yd, double zd, float random) {
		super(type, x, y, z, xd, yd, zd);
		this.quadSize = 0.1F * (random * 0.5F + 0.5F) * 2.0F;
	}
}
