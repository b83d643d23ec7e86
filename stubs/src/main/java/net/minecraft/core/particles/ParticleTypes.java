// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("snowflake", 0.225F);
	public static final SimpleParticleType ASH = new SimpleParticleType("ash", 0.125F);
	public static final SimpleParticleType WHITE_ASH = new SimpleParticleType("white_ash", 0.125F);
	public static final SimpleParticleType MYCELIUM = new SimpleParticleType("mycelium", 0.0F);
	public static final SimpleParticleType CRIT = new SimpleParticleType("crit", 0.5F);
	public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust", 0.0F);
	public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block", 1.0F);

	private ParticleTypes() {
	}
}
