package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Issue 7: the thermometer HUD follows temperature packets and drawing packets open the overlay. */
class HudTest {

	private static final String GUI = "blit craftoriaevents:textures/gui/";

	@Test
	void thermometerFollowsTemperatureAndDrawingOverlayOpensAndCloses() throws Exception {
		// tick 20 lets the intro pass before frame 2. Only tick 2 follows 30 °C, so the rise still
		// counts as fast.
		String out = Console.run("click Alsara MC", "frame", "send alsara:temperature f:20", "tick 20", "frame",
				"send alsara:temperature f:30", "tick 2", "frame", "send alsara:temperature f:NaN", "send alsara:drawing i:3", "tick", "frame",
				"click Done", "send alsara:drawing i:0", "send alsara:drawing i:9", "tick", "frame");
		// Hidden before the first value; after the intro, 20 °C is frame 9 in the corner, without an arrow.
		assertNull(Console.line(Console.frame(out, 1), "blit"), out);
		// Exactly one blit is expected: the indicator, with no arrow.
		assertEquals(List.of(GUI + "thermometer_indicator_9.png 403,200 16x32"), blits(out, 2), out);
		// A fast rise adds the up arrow (its alpha pulses, so the tint may reach plain white).
		String arrow = Console.line(Console.frame(out, 3), GUI + "thermometer_indicator_up.png");
		assertNotNull(arrow, out);
		// The tint's alpha may be any two hex digits, and the tint part may be missing altogether.
		assertTrue(arrow.matches("blit \\S+ 403,200 16x32( tint #[0-9A-F]{2}FFFFFF)?"), out);
		// NaN hides the thermometer; drawing 3 is fitted above the Done button, with a page-turn sound.
		List<String> drawing = Console.frame(out, 4);
		// The overlay ends at y = 16 + 180 = 196, above the Done button at y=212.
		assertTrue(Console.line(drawing, "screen DrawingOverlayScreen").endsWith(" #3\" [Done 113,212 200x20]"), out);
		assertEquals(List.of(GUI + "drawing_overlay_3.png 159,16 108x180"), blits(out, 4), out);
		assertNotNull(Console.line(drawing, "sound minecraft:item.book.page_turn ui"), out);
		// Done closes it, and ids outside 1 to 5 open nothing.
		assertNull(Console.line(Console.frame(out, 5), "screen"), out);
		assertNull(Console.line(Console.frame(out, 5), "blit"), out);
	}

	/**
	 * Keeps only the blit lines of frame n.
	 */
	private static List<String> blits(String out, int n) {
		return Console.frame(out, n).stream().filter(line -> line.startsWith("blit")).toList();
	}
}
