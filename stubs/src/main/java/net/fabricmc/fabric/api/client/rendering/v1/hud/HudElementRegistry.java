// Stand-in for Fabric API's HudElementRegistry: the HUD layers in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	/** The stand-in game's own hotbar draws nothing; it only fixes the order. */
	private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS =
			new ArrayList<>(List.of(Map.entry(VanillaHudElements.HOTBAR, (graphics, delta) -> { })));

	private HudElementRegistry() {
	}

	public static void attachElementAfter(Identifier afterThis, Identifier identifier, HudElement element) {
		for (int i = 0; i < ELEMENTS.size(); i++) {
			if (ELEMENTS.get(i).getKey().equals(afterThis)) {
				ELEMENTS.add(i + 1, Map.entry(identifier, element));
				return;
			}
		}
		throw new IllegalArgumentException("No HUD element " + afterThis);
	}

	/** Draws every element in order (called by the stand-in game each frame in a level). */
	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		for (Map.Entry<Identifier, HudElement> element : ELEMENTS) {
			element.getValue().extractRenderState(graphics, deltaTracker);
		}
	}
}
