package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A UFO packet draws the UFO model in the world with its looping sound; MOVE eases it, STOP clears it. */
class UfoTest {

	private static final String UFO = "send alsara:ufo b:";
	private static final String MODEL = "model craftoriaevents:textures/entity/ufo.png at ";
	private static final String SOUND = "sound craftoriaevents:allen_obsirvation ";

	/** The model line's x,y,z then scale. */
	private static double[] model(String out, int frame) {
		String line = Console.line(Console.frame(out, frame), MODEL);
		assertNotNull(line, out);
		// Turns "x,y,z scale=s tint=..." into fields. The tint becomes a fifth, ignored part.
		String[] parts = line.substring(MODEL.length()).replace(" scale=", ",").split("[, ]");
		return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]) };
	}

	@Test
	void startsMovesAndStops() throws Exception {
		// Same y as the start (70) but x and z moved from 3 to 10.
		String move = UFO + "1 b:0 l:0 l:0 d:10 d:70 d:10 f:0";
		// A 1 s fade-in: frame 1 after 10 ticks is mid-fade, and frame 3 after 26 is past it.
		String out = Console.run("click Alsara MC", UFO + "0 b:0 l:0 l:0 d:3 d:70 d:3 f:1", "tick 10", "frame", "tick 15", "frame",
				"tick", "frame", move, "tick 2", "frame", "tick 2", "frame", "tick 2", "frame",
				UFO + "2 b:0 l:0 l:0 d:0 d:0 d:0 f:1", "tick 25", "frame", move, "tick", "frame");
		// Half way through the fade it is drawn smaller and translucent.
		double half = model(out, 1)[3];
		assertTrue(half > 2 && half < 4.5, out);
		assertFalse(Console.line(Console.frame(out, 1), MODEL).endsWith("#FFFFFFFF"), out);
		// The sound takes the alpha of the last frame: half, then full.
		String sound = Console.line(Console.frame(out, 2), SOUND + "neutral volume=");
		assertNotNull(sound, out);
		double volume = Double.parseDouble(sound.substring(sound.indexOf('=') + 1));
		assertTrue(volume > 0.2 && volume < 0.9, out);
		// The drawn y is the given y plus 7.51: 70 gives 77.51.
		assertEquals(MODEL + "3.00,77.51,3.00 scale=5.00 tint=#FFFFFFFF", Console.line(Console.frame(out, 3), MODEL), out);
		assertEquals(SOUND + "neutral volume=1.00", Console.line(Console.frame(out, 3), SOUND), out);
		// MOVE eases toward the new point instead of jumping there.
		double[] first = model(out, 4);
		double[] last = model(out, 6);
		// Start and target share x=z, so the eased x and z must stay equal.
		assertTrue(first[0] > 4 && first[0] < 9.5 && first[0] == first[2], out);
		// Since the target y equals the start y, y must not move at all.
		assertTrue(Math.abs(last[0] - 10) < 0.5 && Math.abs(last[2] - 10) < 0.5 && last[1] == 77.51, out);
		// After the fade-out nothing is left, and a late MOVE does not bring it back.
		for (int frame = 7; frame <= 8; frame++) {
			// Frames 7 and 8 cover the end of the fade-out and the MOVE after it.
			assertNull(Console.line(Console.frame(out, frame), MODEL), out);
			assertNull(Console.line(Console.frame(out, frame), SOUND), out);
		}
	}

	@Test
	void followsThePlayerAndStaysInItsDimension() throws Exception {
		// l:1 l:2 form the UUID the test player joins with, so the UFO follows the player.
		String out = Console.run("click Alsara MC", UFO + "0 b:0 l:1 l:2 d:3 d:70 d:3 f:0", "tick 2", "frame",
				"tick", "dimension the_nether", "tick", "frame", UFO + "0 b:1 l:1 l:2 d:3 d:70 d:3 f:0", "tick 2", "frame");
		// The player's own UUID puts it on the player (0.5,64,0.5), not on the given point.
		assertEquals(MODEL + "0.50,71.51,0.50 scale=5.00 tint=#FFFFFFFF", Console.line(Console.frame(out, 1), MODEL), out);
		// An overworld UFO seen from the nether: not drawn, its sound muted.
		assertNull(Console.line(Console.frame(out, 2), MODEL), out);
		// Out of its dimension the sound keeps playing at volume 0 instead of stopping.
		assertEquals(SOUND + "neutral volume=0.00", Console.line(Console.frame(out, 2), SOUND), out);
		// A nether UFO is drawn there.
		assertNotNull(Console.line(Console.frame(out, 3), MODEL + "0.50,71.51,0.50"), out);
	}
}
