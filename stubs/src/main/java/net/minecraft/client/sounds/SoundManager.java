// Stand-in for Minecraft's SoundManager: plays the sounds that sounds.json names; nothing is heard, each sound plays until stopped.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.SoundSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundManager {
	private static final Logger LOGGER = LoggerFactory.getLogger("SoundManager");

	private final List<SoundInstance> playing = new ArrayList<>();
	/** The sound event ids that the sounds.json files of each namespace define. */
	private final Map<String, Set<String>> events = new HashMap<>();

	public void play(SoundInstance sound) {
		if (!isKnown(sound.getIdentifier())) {
			LOGGER.warn("Unable to play unknown soundEvent: {}", sound.getIdentifier());
			return;
		}
		if (sound.getVolume() <= 0.0F && !sound.canStartSilent()) {
			return;
		}
		// Nothing is heard and the sound stays listed until stopped, while the game drops a sound
		// when it finishes.
		playing.add(sound);
	}

	public void stop(SoundInstance sound) {
		playing.remove(sound);
	}

	public void stop(Identifier id, SoundSource source) {
		playing.removeIf(sound -> sound.getIdentifier().equals(id) && sound.getSource() == source);
	}

	public boolean isActive(SoundInstance sound) {
		return playing.contains(sound);
	}

	/** Ticks the tickable sounds and drops those that stopped (called by the stand-in game every tick). */
	public void tick() {
		for (SoundInstance sound : List.copyOf(playing)) {
			if (sound instanceof TickableSoundInstance tickable) {
				tickable.tick();
				if (tickable.isStopped()) {
					playing.remove(sound);
				}
			}
		}
	}

	public void stopAll() {
		playing.clear();
	}

	public List<String> describe() {
		List<String> lines = new ArrayList<>();
		for (SoundInstance sound : playing) {
			lines.add(String.format(Locale.ROOT, "sound %s %s volume=%.2f", sound.getIdentifier(), sound.getSource().getName(), sound.getVolume()));
		}
		return lines;
	}

	private boolean isKnown(Identifier id) {
		// Every minecraft: id counts as known, while the game looks each one up in its loaded
		// sounds.
		if (id.getNamespace().equals("minecraft")) {
			return true;
		}
		// A namespace's sounds.json files are read on its first lookup and never reread, where the
		// game reloads sound definitions with the resource packs.
		return events.computeIfAbsent(id.getNamespace(), this::loadEvents).contains(id.getPath());
	}

	/** Reads every sounds.json of a namespace; a sound file that is missing is reported and its event left out. */
	private Set<String> loadEvents(String namespace) {
		Set<String> ids = new HashSet<>();
		try {
			for (URL url : ResourceManager.all(Identifier.fromNamespaceAndPath(namespace, "sounds.json"))) {
				try (InputStream in = url.openStream()) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					for (Map.Entry<String, JsonElement> event : json.entrySet()) {
						if (filesPresent(event.getKey(), event.getValue().getAsJsonObject())) {
							ids.add(event.getKey());
						}
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Failed to read sounds.json of {}", namespace, e);
		}
		return ids;
	}

	private static boolean filesPresent(String event, JsonObject definition) {
		boolean present = true;
		for (JsonElement entry : definition.getAsJsonArray("sounds")) {
			String name = entry.isJsonObject() ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString();
			Identifier sound = Identifier.parse(name);
			Identifier file = Identifier.fromNamespaceAndPath(sound.getNamespace(), "sounds/" + sound.getPath() + ".ogg");
			if (!ResourceManager.exists(file)) {
				LOGGER.warn("File {} does not exist, cannot add it to event {}", file, event);
				present = false;
			}
		}
		return present;
	}
}
