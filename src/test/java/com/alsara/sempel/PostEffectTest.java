package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alsara.sempel.client.ColorSaturation;

import org.junit.jupiter.api.Test;

/** Colour saturation and screen blur drive the desaturate post effect (issue 5). */
class PostEffectTest {

	/** The first float of a uniform block on the post line of frame n. */
	private static float uniform(String out, int n, String block) {
		String post = Console.line(Console.frame(out, n), "post craftoriaevents:desaturate ");
		assertNotNull(post, out);
		// The value runs from "block=" to the next space. A missing block throws
		// ArrayIndexOutOfBoundsException.
		return Float.parseFloat(post.split(block + "=")[1].split(" ")[0]);
	}

	@Test
	void saturationAndBlurDriveThePostEffect() throws Exception {
		String out = Console.run("click Alsara MC",
				"send alsara:saturation f:0.2 f:0", "tick", "frame",
				"send alsara:saturation f:1 f:0", "tick", "frame",
				// a fade from 1 toward 0 at 0.5 per second, then a 1 s blur at intensity 2
				"send alsara:saturation f:0 f:0.5", "tick 2", "send alsara:blur f:1 f:2", "tick", "frame",
				// a zero duration is ignored and must not cancel the running blur
				"send alsara:blur f:0 f:2", "tick 5", "frame", "tick 12", "frame",
				"send alsara:saturation f:1 f:0", "tick 4", "frame");
		// Frame 1 gives the exact line, with two decimals per uniform.
		assertEquals("post craftoriaevents:desaturate DesaturateConfig=0.20 AlsaraBlurConfig=0.00",
				Console.line(Console.frame(out, 1), "post "), out);
		// At saturation 1 with no blur the post effect is left out entirely.
		assertNull(Console.line(Console.frame(out, 2), "post "), out);
		// One tick after the blur packet the radius is still rising toward 16.
		assertTrue(uniform(out, 3, "AlsaraBlurConfig") < 16, out);
		// Five ticks after the zero-duration packet, the blur sits at its full 16.
		assertEquals(16, uniform(out, 4, "AlsaraBlurConfig"), out);
		float falling = uniform(out, 5, "AlsaraBlurConfig");
		// Frame 5, 12 ticks on, is past the 1 s blur's peak but not yet at 0.
		assertTrue(falling > 0 && falling < 16, out);
		// about a second after the fade started
		float saturation = uniform(out, 5, "DesaturateConfig");
		// About 1 s at 0.5 per second takes 1 down to about 0.5.
		assertTrue(saturation > 0.4 && saturation < 0.6, out);
		// the blur has run out and the saturation is back at 1
		assertNull(Console.line(Console.frame(out, 6), "post "), out);
	}

	/** A saturation target outside 0..1 is clamped before it reaches the shader. */
	@Test
	void saturationTargetIsClamped() {
		// These methods are static and take effect with no client running.
		ColorSaturation.apply(-1, 0);
		// Speed 0 makes the clamped target current at once.
		assertEquals(0, ColorSaturation.current());
		ColorSaturation.apply(5, 0);
		assertEquals(1, ColorSaturation.current());
	}
}
