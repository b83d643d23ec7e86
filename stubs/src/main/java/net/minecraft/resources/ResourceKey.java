// Stand-in for Minecraft's ResourceKey: a typed id, one instance per id.
package net.minecraft.resources;

public final class ResourceKey<T> {
	private final Identifier location;

	private ResourceKey(Identifier location) {
		this.location = location;
	}

	public static <T> ResourceKey<T> create(Identifier location) {
		// A new key per call, unlike the game, which keeps one key per id.
		return new ResourceKey<>(location);
	}

	public Identifier identifier() {
		return location;
	}
}
