/*
 * Plays and stops server-triggered sounds on the client, keyed by a normalized trigger name that
 * is also the sound path in the mod namespace. At most one instance per name is tracked in a
 * concurrent map; playing a name first stops its previous instance, and a stop payload with an
 * empty name stops everything tracked. Sounds are non-looping, unattenuated and placed at the
 * listener, so they play at the same loudness wherever the player stands.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
import com.alsara.sempel.network.AudioPlayPayload;
import com.alsara.sempel.network.AudioStopPayload;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Client-side playback for trigger audio.
 *
 * <p>Ambient triggers use {@link SoundSource#AMBIENT}; others use {@link SoundSource#RECORDS}.</p>
 */
public final class ClientAudioPlayers {

	private static final ClientAudioPlayers INSTANCE = new ClientAudioPlayers();

	/** Trigger ids with bundled sounds. */
	public static final Set<String> KNOWN = Set.of(
			"alen_radio_machine",
			"alen_radio_machine_30s",
			"alen_radio_machine_60s",
			"alen_radio_machine_120s",
			"white_rock",
			"cirlamoro",
			"plubus_atta",
			"winterly_august"
	);

	/** Triggers played on the AMBIENT bus. */
	private static final Set<String> AMBIENTS = Set.of("cirlamoro", "plubus_atta", "winterly_august");

	public static ClientAudioPlayers get() {
		return INSTANCE;
	}

	/**
	 * An entry stays after its sound ends on its own, until the same name is played or stopped
	 * again or stopAll runs.
	 */
	private final Map<String, SoundInstance> active = new ConcurrentHashMap<>();

	private ClientAudioPlayers() {
	}

	public void play(AudioPlayPayload payload) {
		String id = normalize(payload.fileName());
		// A null or blank name normalizes to empty and is rejected with a warning.
		if (id.isEmpty()) {
			AlsaraEvents.LOGGER.warn("Audio play: empty name");
			return;
		}
		// Volume is clamped to [0, 1]; for example 1.4 plays at 1.0 and -0.2 at 0.
		float volume = Math.max(0.0F, Math.min(1.0F, payload.volume()));
		SoundSource category = AMBIENTS.contains(id) ? SoundSource.AMBIENT : SoundSource.RECORDS;

		Identifier soundId = AlsaraEvents.id(id);
		// Stopping before playing keeps a repeated trigger from stacking two copies of the same
		// sound.
		stopKey(id);

		SimpleSoundInstance instance = new SimpleSoundInstance(
				soundId,
				category,
				volume,
				1.0F,
				RandomSource.create(),
				false,            // looping
				0,                // delay
				SoundInstance.Attenuation.NONE,
				0.0, 0.0, 0.0,    // x,y,z
				true              // relative (local)
		);

		Minecraft mc = Minecraft.getInstance();
		SoundManager sounds = mc.getSoundManager();
		sounds.play(instance);
		active.put(id, instance);
		AlsaraEvents.LOGGER.info("Audio play {} vol={} cat={}", id, volume, category.getName());
	}

	public void stop(AudioStopPayload payload) {
		String id = normalize(payload.fileName());
		// An empty name here acts as a wildcard and stops every tracked sound.
		if (id.isEmpty()) {
			stopAll();
			return;
		}
		stopKey(id);
	}

	public void stopAll() {
		Minecraft mc = Minecraft.getInstance();
		SoundManager sounds = mc.getSoundManager();
		for (Map.Entry<String, SoundInstance> e : active.entrySet()) {
			sounds.stop(e.getValue());
		}
		active.clear();
	}

	/**
	 * Stops both the tracked instance and, by id and category, any other playing sound with that
	 * id, so copies missing from the map are stopped too.
	 */
	private void stopKey(String id) {
		SoundInstance prev = active.remove(id);
		if (prev != null) {
			Minecraft.getInstance().getSoundManager().stop(prev);
		}
		Identifier soundId = AlsaraEvents.id(id);
		SoundSource cat = AMBIENTS.contains(id) ? SoundSource.AMBIENT : SoundSource.RECORDS;
		Minecraft.getInstance().getSoundManager().stop(soundId, cat);
	}

	/**
	 * Example: "Music\\White_Rock.OGG " becomes "white_rock": backslashes turn into slashes, the
	 * text is trimmed and lowercased, everything up to the last slash is dropped, and one of the
	 * four listed extensions is removed; any other extension stays in the name.
	 */
	static String normalize(String raw) {
		if (raw == null) {
			return "";
		}
		String s = raw.replace('\\', '/').trim().toLowerCase(Locale.ROOT);
		int slash = s.lastIndexOf('/');
		if (slash >= 0) {
			s = s.substring(slash + 1);
		}
		if (s.endsWith(".ogg") || s.endsWith(".mp3") || s.endsWith(".wav") || s.endsWith(".flac")) {
			s = s.substring(0, s.lastIndexOf('.'));
		}
		return s;
	}
}
