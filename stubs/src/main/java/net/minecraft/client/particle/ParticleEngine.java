// Stand-in for Minecraft's ParticleEngine: creates, ticks and counts the live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
	private final List<Particle> particles = new ArrayList<>();
	private final RandomSource random = RandomSource.create();

	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleType<?> type = options.getType();
		// Every type gets a SingleQuadParticle in this stub, whereas Minecraft's engine asks the
		// provider registered for the type, which can build another class or none.
		SingleQuadParticle particle = new SingleQuadParticle(type.name(), x, y, z, xd, yd, zd, random.nextFloat());
		particle.gravity = type.gravity();
		particles.add(particle);
		return particle;
	}

	public void tick() {
		particles.removeIf(particle -> {
			particle.tick();
			return particle.removed;
		});
	}

	public void clearParticles() {
		particles.clear();
	}

	/** The frame's particles line: the count of each kind, then the range of gravity and of size; null when none live. */
	public String describe() {
		if (particles.isEmpty()) {
			return null;
		}
		Map<String, Integer> counts = new TreeMap<>();
		float minGravity = Float.MAX_VALUE;
		float maxGravity = -Float.MAX_VALUE;
		float minSize = Float.MAX_VALUE;
		float maxSize = -Float.MAX_VALUE;
		for (Particle particle : particles) {
			counts.merge(particle.type, 1, Integer::sum);
			minGravity = Math.min(minGravity, particle.gravity);
			maxGravity = Math.max(maxGravity, particle.gravity);
			if (particle instanceof SingleQuadParticle quad) {
				minSize = Math.min(minSize, quad.quadSize);
				maxSize = Math.max(maxSize, quad.quadSize);
			}
		}
		StringBuilder line = new StringBuilder("particles");
		counts.forEach((type, count) -> line.append(' ').append(type).append('=').append(count));
		return line.append(String.format(Locale.ROOT, " gravity=%.2f..%.2f size=%.2f..%.2f", minGravity, maxGravity, minSize, maxSize)).toString();
	}
}
