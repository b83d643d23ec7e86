package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** Issue 10: a shake packet moves and turns the camera for its duration; invalid ones are ignored. */
class ShakeTest {

	/**
	 * The camera pose printed when no shake runs.
	 */
	private static final String REST = "camera pos=0.50,65.62,0.50 yaw=0.00 pitch=0.00";

	@Test
	void shakesForItsDurationAndIgnoresInvalidValues() throws Exception {
		// The shake starts on the first tick after the packet; 4 + 17 ticks later it is over 1 s old.
		String out = Console.run("click Alsara MC", "frame", "send alsara:shake f:1 f:1 f:1", "tick 5", "frame", "tick 17", "frame",
				"send alsara:shake f:1 f:-1 f:1", "send alsara:shake f:1 f:1 f:0", "tick 5", "frame");
		assertEquals(REST, camera(out, 1), out);
		// Both the position and the rotation are offset while shaking.
		String[] shaken = camera(out, 2).split(" yaw=");
		// Splitting at " yaw=" separates position from rotation, so both can be checked apart.
		String[] rest = REST.split(" yaw=");
		assertNotEquals(rest[0], shaken[0], out);
		assertNotEquals(rest[1], shaken[1], out);
		// Frame 3 is 22 ticks after the packet, past the 1 s duration.
		assertEquals(REST, camera(out, 3), out);
		// A negative intensity or a zero frequency starts nothing.
		assertEquals(REST, camera(out, 4), out);
	}

	private static String camera(String out, int n) {
		return Console.line(Console.frame(out, n), "camera ");
	}
}
