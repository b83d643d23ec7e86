/*
 * Starts the client through Console, sends audio play and stop packets, and checks which sounds
 * each frame lists. Names that differ only in folder, case or extension count as the same sound. A
 * stop with a name ends one sound, and a stop with an empty name ends the rest. Frames and the log
 * also show the refused name and the malformed packet.
 */
package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Trigger audio: play, restart, stop and stop-all (issue 8). */
class AudioTest {

	/**
	 * Keeps only the "sound " lines of frame n, in the order the frame printed them.
	 */
	private static List<String> sounds(String out, int n) {
		return Console.frame(out, n).stream().filter(line -> line.startsWith("sound ")).toList();
	}

	@Test
	void playsRestartsAndStops() throws Exception {
		String out = Console.run("click Alsara MC",
				"send alsara:audio_play i:21 u:Sounds\\White_Rock.OGG f:0.8",
				// the same sound under another spelling restarts rather than layers
				"send alsara:audio_play i:15 u:white_rock.flac f:0.8",
				"send alsara:audio_play i:19 u:music/Cirlamoro.mp3 f:3",
				"send alsara:audio_play i:3 u:xyz f:1",
				"send alsara:audio_play i:50 u:abc f:1", "tick", "frame",
				"send alsara:audio_stop i:14 u:WHITE_ROCK.wav", "tick", "frame",
				"send alsara:audio_stop i:0", "tick", "frame");
		// The 3 sent as this sound's volume shows up as 1.00 in every frame that lists it.
		String cirlamoro = "sound craftoriaevents:cirlamoro ambient volume=1.00";
		// The first white_rock play was replaced by the second, so only one white_rock line
		// appears, at 0.80.
		assertEquals(List.of("sound craftoriaevents:white_rock record volume=0.80", cirlamoro), sounds(out, 1), out);
		// The stop names WHITE_ROCK.wav, which resolves to white_rock, so only cirlamoro is left.
		assertEquals(List.of(cirlamoro), sounds(out, 2), out);
		// The stop with a zero-length name clears every sound still playing.
		assertEquals(List.of(), sounds(out, 3), out);
		// every spelling above resolved: only the unknown name is refused
		assertEquals(2, out.split("Unable to play unknown soundEvent").length, out);
		assertTrue(out.contains("Unable to play unknown soundEvent: craftoriaevents:xyz"), out);
		// The play whose i:50 length prefix runs past its three name bytes fails to decode and is
		// logged as a bad packet, not played.
		assertTrue(out.contains("bad packet alsara:audio_play"), out);
	}
}
