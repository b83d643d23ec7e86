// Stand-in for Minecraft's SoundInstance: one playing sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
	Identifier getIdentifier();

	SoundSource getSource();

	float getVolume();

	default boolean canStartSilent() {
		return false;
	}

	static RandomSource createUnseededRandom() {
		return RandomSource.create();
	}

	enum Attenuation {
		NONE, LINEAR
	}
}
