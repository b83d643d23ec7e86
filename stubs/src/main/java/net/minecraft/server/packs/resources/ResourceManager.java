// Stand-in for Minecraft's ResourceManager: assets/<namespace>/<path> read from the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
	private ResourceManager() {
	}

	private static String path(Identifier id) {
		return "assets/" + id.getNamespace() + "/" + id.getPath();
	}

	/** The game's own (minecraft:) assets are not shipped with the stand-in, so they count as present. */
	public static boolean exists(Identifier id) {
		return id.getNamespace().equals("minecraft") || ResourceManager.class.getClassLoader().getResource(path(id)) != null;
	}

	public static InputStream open(Identifier id) throws IOException {
		InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path(id));
		if (in == null) {
			throw new IOException("missing resource " + id);
		}
		return in;
	}

	/** Every copy of the resource on the class path, as the game merges them across packs. */
	public static List<URL> all(Identifier id) throws IOException {
		return Collections.list(ResourceManager.class.getClassLoader().getResources(path(id)));
	}
}
