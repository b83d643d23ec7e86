// Stand-in for Minecraft's ParticleOptions: what to spawn, with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
