// Stand-in for Minecraft's SimpleSoundInstance: a sound with fixed settings.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
	public SimpleSoundInstance(Identifier identifier, SoundSource source, float volume, float pitch, RandomSource random,
			boolean looping, int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
		super(identifier, source, random);
		this.volume = volume;
		this.pitch = pitch;
		this.looping = looping;
		this.delay = delay;
		this.attenuation = attenuation;
		this.x = x;
		this.y = y;
		this.z = z;
		this.relative = relative;
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound.location(), SoundSource.UI, 0.25F, pitch, SoundInstance.createUnseededRandom(),
				false, 0, Attenuation.NONE, 0.0, 0.0, 0.0, true);
	}
}
