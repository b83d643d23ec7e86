// Stand-in for Fabric API's LevelRenderEvents: lets mods submit things to draw in the level.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
	public static final Event<CollectSubmits> COLLECT_SUBMITS = new Event<>(listeners -> context -> {
		for (CollectSubmits listener : listeners) {
			listener.collectSubmits(context);
		}
	});

	private LevelRenderEvents() {
	}

	@FunctionalInterface
	public interface CollectSubmits {
		void collectSubmits(LevelRenderContext context);
	}
}
