package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Snow and weightless packets spawn snowflakes and rising specks with the mod's gravity and size. */
class ParticlesTest {

	private static String particles(String out, int frame) {
		String line = Console.line(Console.frame(out, frame), "particles ");
		// A missing particles line gives "", which snowflakes counts as 0.
		return line == null ? "" : line;
	}

	private static int snowflakes(String line) {
		Matcher m = Pattern.compile("snowflake=(\\d+)").matcher(line);
		// Reads the first snowflake count, or 0 when none is printed.
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	@Test
	void snowsAndLiftsSpecks() throws Exception {
		// Sent twice in the run, so it is kept in one place.
		String weightless = "send alsara:weightless f:1 f:3 f:2";
		String out = Console.run("click Alsara MC", "send alsara:snow f:5 f:0", "tick 20", "frame",
				"send alsara:snow f:5 f:50", "tick 5", "frame",
				"send alsara:snow f:0 f:0", weightless, "tick 20", "frame", "tick 100", "frame",
				weightless, "tick 5", "send alsara:weightless f:0 f:3 f:2", "tick 5", "frame");
		String snow = particles(out, 1);
		int flakes = snowflakes(snow);
		// 20 ticks of snow must give 200 to 999 flakes, all with gravity 0.28.
		assertTrue(flakes >= 200 && flakes < 1000 && snow.contains(" gravity=0.28..0.28 size=0.03..0.07"), out);
		// Blizzard adds flakes with a lighter gravity.
		String blizzard = particles(out, 2);
		// The second value only lowers the gravity range's low end, to 0.12.
		assertTrue(snowflakes(blizzard) > flakes + 100 && blizzard.contains(" gravity=0.12..0.28"), out);
		// Specks over grass: dust and block bits only, weightless.
		String specks = particles(out, 3);
		// A gravity range starting at 0.00 means the specks are weightless.
		assertTrue(specks.matches("particles block=\\d+ dust=\\d+ snowflake=\\d+ gravity=0\\.00\\.\\..*"), out);
		// About 6 s later the specks are gone, and with snow off no new flakes come.
		String later = particles(out, 4);
		// Frame 4 is 120 ticks after the weightless packet, about 6 s.
		assertFalse(later.contains("block=") || later.contains("dust="), out);
		assertTrue(snowflakes(later) < snowflakes(specks), out);
		// A zero rise time stops the specks at once.
		String stopped = particles(out, 5);
		// Frame 5 comes 5 ticks after the zero rise time.
		assertFalse(stopped.contains("block=") || stopped.contains("dust="), out);
	}
}
