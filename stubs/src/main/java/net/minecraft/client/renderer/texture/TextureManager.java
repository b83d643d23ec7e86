// Stand-in for Minecraft's TextureManager: reports a texture that is missing, once, as the game logs it.
package net.minecraft.client.renderer.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TextureManager {
	private static final Logger LOGGER = LoggerFactory.getLogger("TextureManager");
	private static final Set<Identifier> REPORTED = ConcurrentHashMap.newKeySet();

	private TextureManager() {
	}

	public static void bind(Identifier texture) {
		if (!ResourceManager.exists(texture) && REPORTED.add(texture)) {
			LOGGER.warn("Failed to load texture: {}", texture);
		}
	}
}
