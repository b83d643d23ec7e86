package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alsara.sempel.client.SkyAtmosphere;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Sky darkening, fog and the sky-flash anomaly (issue 6). */
class SkyTest {

	/**
	 * The b: value picks a dimension. 2 is drawn in the End but not the overworld, and 0 in the
	 * overworld.
	 */
	private static final String FLASH = "send alsara:skyflash b:%d d:100 d:120 d:0 f:2";

	private static List<String> flashes(String out, int n) {
		return Console.frame(out, n).stream().filter(line -> line.startsWith("endflash ")).toList();
	}

	/** The intensity of the centre flash in frame n, after checking the seven flashes and their direction. */
	private static float centre(String out, int n) {
		List<String> flashes = flashes(out, n);
		// Seven flashes are drawn, and the seventh is the centre.
		assertEquals(7, flashes.size(), out);
		assertTrue(flashes.get(6).endsWith(" -28.66 -90.29"), out);
		// The second field is the intensity.
		return Float.parseFloat(flashes.get(6).split(" ")[1]);
	}

	@Test
	void darkensTheSkyAndDrawsTheFlash() throws Exception {
		String out = Console.run("click Alsara MC", "frame",
				"send alsara:sky f:0 f:0", "tick", "frame",
				"send alsara:sky f:1 f:0", "tick", "frame",
				// the sky is sampled per frame, so the fade needs frames at least every 0.25 s
				"send alsara:sky f:0 f:0.5", FLASH.formatted(0), "tick 4", "frame", "tick 4", "frame",
				"tick 4", "frame", "tick 4", "frame", "tick 4", "frame", "tick 14", "frame",
				// an End flash is not drawn in the overworld, but is in the End
				FLASH.formatted(2), "tick 2", "frame",
				"dimension the_end", FLASH.formatted(2), "tick 2", "frame");
		List<String> day = Console.frame(out, 1);
		// In daylight both fog distances are 192.
		assertTrue(day.contains("fog color=0.75,0.85,1.00 end=192.00/192.00"), out);
		assertTrue(Console.line(day, "sky ").startsWith("sky color=#78A7FF "), out);
		List<String> dark = Console.frame(out, 2);
		// At brightness 0 the fog ends at 192 × 0.55 = 105.60.
		assertTrue(dark.contains("fog color=0.08,0.08,0.10 end=105.60/105.60"), out);
		String sky = Console.line(dark, "sky ");
		// In full darkness the sky turns near-black and the stars fade out.
		assertTrue(sky.startsWith("sky color=#14141A ") && sky.contains(" stars=0.00 "), out);
		assertTrue(sky.endsWith(" darkdisc=true disc=#14141A"), out);
		for (String prefix : List.of("fog ", "sky ")) {
			// Brightness 1 restores the daylight fog and sky exactly.
			assertEquals(Console.line(day, prefix), Console.line(Console.frame(out, 3), prefix), out);
		}
		assertTrue(Console.line(Console.frame(out, 4), "sky ").contains(" darkdisc=false "), out);
		// a second into the 2 s fade: half way
		String fog = Console.line(Console.frame(out, 8), "fog ");
		float end = Float.parseFloat(fog.split("end=")[1].split("/")[0]);
		// Half way between 192 and 105.6 is 148.8, checked with a margin of 140 to 158.
		assertTrue(end > 140 && end < 158, out);
		assertTrue(Console.line(Console.frame(out, 8), "sky ").contains(" darkdisc=true "), out);
		float peak = centre(out, 8);
		// Intensity peaks near frame 8 and is lower in frames 4 and 9.
		assertTrue(centre(out, 4) < peak && centre(out, 9) < peak, out);
		assertTrue(flashes(out, 10).isEmpty(), out);
		// Only the flash count and direction are checked in the End.
		centre(out, 11);
	}

	/** A brightness below 0 is clamped, so the darkening never overshoots near-black. */
	@Test
	void brightnessTargetIsClamped() {
		SkyAtmosphere.apply(-1, 0);
		// -1 is clamped to 0, which is darkness 1.
		assertEquals(1, SkyAtmosphere.darkness());
	}
}
