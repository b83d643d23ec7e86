package com.alsara.sempel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules the effects rest on: name normalising, colour blending, frame mapping, interpolation, envelopes. */
class EffectRulesTest {

	@Test
	void triggerNamesDropPathCaseAndTheFourExtensions() {
		// Trims, drops everything up to the last / or \, lowercases, and drops .ogg.
		assertEquals("white_rock", ClientAudioPlayers.normalize("  Sounds\\sub/White_Rock.OGG "));
		assertEquals("cirlamoro", ClientAudioPlayers.normalize("cirlamoro.flac"));
		// .aac is not one of the four extensions, so it is kept, lowercased.
		assertEquals("song.aac", ClientAudioPlayers.normalize("Song.AAC"));
		// A null name normalises to "".
		assertEquals("", ClientAudioPlayers.normalize(null));
	}

	@Test
	void darkeningBlendsTowardNearBlackAndKeepsAlpha() {
		// Near-zero darkness leaves the colour unchanged.
		assertEquals(0x80FFFFFF, SkyAtmosphere.blendArgb(0x80FFFFFF, 0.0005F));
		// At 0.5, FF moves about half way toward 14, and alpha 80 is kept.
		assertEquals(0x808A8A8C, SkyAtmosphere.blendArgb(0x80FFFFFF, 0.5F));
		// Full darkness gives 14141A, the dark sky colour SkyTest expects.
		assertEquals(0x4014141A, SkyAtmosphere.blendArgb(0x40FFFFFF, 1.0F));
	}

	@Test
	void temperatureMapsToFifteenClampedFrames() {
		// Temperatures clamp to frames 0 to 14.
		assertEquals(0, ThermometerHud.tempToFrame(-40.0F));
		assertEquals(8, ThermometerHud.tempToFrame(20.0F));
		assertEquals(14, ThermometerHud.tempToFrame(80.0F));
	}

	@Test
	void saturationJumpsAtZeroSpeedAndFadesWithoutOvershoot() throws InterruptedException {
		ColorSaturation.apply(0.3F, 0.0F);
		assertEquals(0.3F, ColorSaturation.current());
		// At 100 per second the fade is done within the 20 ms sleep.
		ColorSaturation.apply(1.0F, 100.0F);
		Thread.sleep(20);
		// A fast fade lands exactly on the target, and the effect is no longer needed.
		assertEquals(1.0F, ColorSaturation.sample());
		assertFalse(ColorSaturation.needsPostEffect());
		// Before the first step of a fade down, the target alone keeps the effect on.
		ColorSaturation.apply(0.0F, 1.0F);
		assertTrue(ColorSaturation.needsPostEffect());
		Thread.sleep(500);
		// One sample moves at most a quarter second's worth, however long the gap.
		assertEquals(0.75F, ColorSaturation.sample(), 0.001F);
	}

	@Test
	void blurIsCappedAndAnInvalidStartLeavesItRunning() throws InterruptedException {
		// Intensity 10 is capped at radius 24, and the start(0, 1) after it is ignored.
		ScreenBlur.start(2.0F, 10.0F);
		ScreenBlur.start(0.0F, 1.0F);
		Thread.sleep(600);
		assertEquals(24.0F, ScreenBlur.currentRadius());
		// Resets the static blur so later tests in this JVM start from 0.
		ScreenBlur.clear();
		assertEquals(0.0F, ScreenBlur.currentRadius());
	}
}
