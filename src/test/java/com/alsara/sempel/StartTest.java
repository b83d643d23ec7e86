/*
 * Launches the client twice through Console. One run types commands and checks the startup log
 * lines, the title-screen buttons and how a known and an unknown packet are handled. The other
 * passes --datagen with no commands and checks that only the data generator runs.
 */
package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The loader applies the mixins, runs both entrypoints, and packets reach their receivers. */
class StartTest {

	@Test
	void startsOnTitleScreenAndDispatchesPackets() throws Exception {
		String out = Console.run("frame", "click Alsara MC", "send alsara:sky f:0.5 f:0", "send alsara:nothing f:1", "tick");
		assertTrue(out.contains("Registered Alsara payloads"), out);
		assertTrue(out.contains("Alsara client ready"), out);
		String screen = Console.line(Console.frame(out, 1), "screen TitleScreen");
		// The join button sits on the top row, and Singleplayer is pushed one row down to y=132.
		assertTrue(screen.contains("[Alsara MC 113,108 200x20] [Singleplayer 113,132 200x20]"), screen);
		assertTrue(out.contains("Sky packet: brightness=0.5 speed=0.0"), out);
		// An unknown channel is only logged, and the run still exits with 0, as Console asserts.
		assertTrue(out.contains("unknown channel alsara:nothing"), out);
	}

	@Test
	void dataGenerationRunsTheEntrypointAndExits() throws Exception {
		String out = Console.run(List.of("--datagen"));
		assertTrue(out.contains("datagen ran [com.alsara.sempel.client.AlsaraEventsDataGenerator]"), out);
		assertFalse(out.contains("Alsara client ready"), out);
		// "frame" appearing nowhere in the output means no frame was ever printed before the
		// process quit.
		assertEquals(-1, out.indexOf("frame"));
	}
}
