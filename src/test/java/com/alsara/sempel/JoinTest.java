package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Issue 3: the title-screen join button, the hello handshake with its one retry, and leaving. */
class JoinTest {

	/**
	 * Matched as a whole line, so the payload bytes printed must not change.
	 */
	private static final String HELLO = "server got alsara:mod_hello c2af701ae7e17501";

	@Test
	void joinsSaysHelloTwiceAndLeavesNothingBehind() throws Exception {
		// --demo puts demo buttons on the title screen, so the join button's row shift can be
		// checked.
		String out = Console.run(List.of("--demo"), "frame", "click Alsara MC", "frame", "tick",
				"send alsara:saturation f:0.2 f:0", "send alsara:audio_play i:10 u:white_rock f:1", "send alsara:drawing i:1",
				"send alsara:snow f:5 f:0", "send alsara:temperature f:20", "send alsara:shake f:5 f:1 f:1", "tick 3", "frame",
				"leave", "tick 40", "click Alsara MC", "frame", "tick", "frame", "tick 24", "frame", "tick 16");
		// The join button takes the top row and the demo buttons move one row down.
		String title = Console.line(Console.frame(out, 1), "screen TitleScreen");
		// Rows are 24 pixels apart: 108, 132, 156.
		assertTrue(title.contains("[Alsara MC 113,108 200x20] [Play Demo World 113,132 200x20] [Reset Demo World 113,156 200x20]"), out);
		assertTrue(out.contains("mc.server.example:25565"), out);
		// This UUID is the one UfoTest sends as l:1 l:2 to follow the player.
		assertTrue(out.contains("joined 00000000-0000-0001-0000-000000000002"), out);
		// Hellos between frames: none at the join itself, one on the next tick, none after leaving
		// (tick 40); after rejoining one on the next tick, one retry by tick 25, none up to tick 41.
		List<Long> hellos = Arrays.stream(out.split("\nframe \\d+\n")).map(part -> part.lines().filter(HELLO::equals).count()).toList();
		assertEquals(List.of(0L, 0L, 1L, 0L, 1L, 1L, 0L), hellos, out);
		// Every effect was on before leaving; after rejoining, before and after a tick, the world looks as at the first join.
		List<String> before = Console.frame(out, 3);
		for (String effect : List.of("screen DrawingOverlayScreen", "blit craftoriaevents:textures/gui/thermometer_indicator_", "post craftoriaevents:desaturate",
				"particles snowflake=", "sound craftoriaevents:white_rock")) {
			assertNotNull(Console.line(before, effect), out);
		}
		// The shake moved the camera in frame 3, so frame 2's camera must differ from it.
		assertNotEquals(Console.line(world(out, 2), "camera"), Console.line(before, "camera"), out);
		// After rejoining, no effect from the first session may survive.
		assertEquals(world(out, 2), world(out, 4), out);
		assertEquals(world(out, 2), world(out, 5), out);
	}

	/** The drawn lines of the n-th frame, without the packets the server printed after it. */
	private static List<String> world(String out, int n) {
		// Server lines are dropped because hellos differ between sessions.
		return Console.frame(out, n).stream().filter(line -> !line.startsWith("server got")).toList();
	}
}
