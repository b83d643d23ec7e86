/*
 * Time-based camera shake: start records a duration, intensity and frequency, and each frame
 * sample turns elapsed wall-clock time into yaw, pitch and three position offsets. Strength
 * follows an envelope that eases in over the first 12% and out over the last 28% of the duration,
 * and sample itself switches the shake off once the time runs out.
 */
package com.alsara.sempel.client;

/** Screen shake — yaw/pitch + short position offsets. */
public final class CameraShake {

	/* Degrees at peak intensity (yaw). */
	private static final float YAW_DEG_PER_INTENSITY = 4.2f;
	private static final float PITCH_DEG_PER_INTENSITY = 2.6f;
	/* World units at peak. */
	private static final float POS_PER_INTENSITY = 0.07f;
	private static final float DEFAULT_FREQUENCY = 1.0f;

	private static boolean active;
	private static long startNanos;
	private static float durationSeconds;
	private static float intensity;
	private static float frequency = DEFAULT_FREQUENCY;

	private CameraShake() {
	}

	public static void start(float durationSeconds, float intensity, float frequency) {
		// Non-positive inputs are ignored and leave any running shake untouched; a valid call
		// restarts from now and replaces the previous shake.
		if (durationSeconds <= 0.0F || intensity <= 0.0F || frequency <= 0.0F) {
			return;
		}
		CameraShake.durationSeconds = durationSeconds;
		CameraShake.intensity = intensity;
		CameraShake.frequency = frequency;
		startNanos = System.nanoTime();
		active = true;
	}

	public static void clear() {
		active = false;
	}

	public static boolean isActive() {
		return active;
	}

	/**
	 * Current shake offsets for this frame.
	 *
	 * @return true if shake is still running
	 */
	public static boolean sample(float[] out) {
		if (!active) {
			return false;
		}
		// Elapsed seconds since start, taken from System.nanoTime, so the shake lasts the same
		// real time at any frame rate.
		float t = (System.nanoTime() - startNanos) / 1_000_000_000.0f;
		if (t >= durationSeconds) {
			active = false;
			return false;
		}

		float progress = t / durationSeconds;
		float envelope = envelope(progress);
		float strength = intensity * envelope;
		// Frequency scales time only: 2.0 makes every wobble twice as fast without changing its
		// amplitude.
		float w = t * frequency;

		/* Layered sine wobble. */
		float yaw = (float) (
				Math.sin(w * 11.3) * 0.55
						+ Math.sin(w * 17.7 + 0.9) * 0.30
						+ Math.sin(w * 6.1 + 2.1) * 0.15
		) * YAW_DEG_PER_INTENSITY * strength;

		// Like yaw, the three weights sum to 1, so pitch stays within 2.6 degrees times the
		// current strength.
		float pitch = (float) (
				Math.cos(w * 13.1 + 0.4) * 0.50
						+ Math.sin(w * 19.4 + 1.7) * 0.35
						+ Math.cos(w * 7.8) * 0.15
		) * PITCH_DEG_PER_INTENSITY * strength;

		float ox = (float) (
				Math.sin(w * 9.7 + 0.2) * 0.55
						+ Math.sin(w * 15.2 + 1.3) * 0.45
		) * POS_PER_INTENSITY * strength;

		float oy = (float) (
				Math.cos(w * 12.4) * 0.6
						+ Math.sin(w * 8.3 + 2.4) * 0.4
		) * POS_PER_INTENSITY * strength;

		float oz = (float) (
				Math.sin(w * 10.6 + 1.1) * 0.55
						+ Math.cos(w * 16.0 + 0.6) * 0.45
		) * POS_PER_INTENSITY * strength;

		// The caller's array needs at least five slots: yaw and pitch in degrees, then x, y and z
		// offsets in world units.
		out[0] = yaw;
		out[1] = pitch;
		out[2] = ox;
		out[3] = oy;
		out[4] = oz;
		return true;
	}

	private static float envelope(float progress) {
		// Example: at 6% progress fadeIn is smoothstep(0.5) = 0.5; at 90% fadeOut is
		// smoothstep(0.357) ≈ 0.29; between 12% and 72% both are 1, so taking the minimum gives
		// full strength there.
		float fadeIn = smoothstep(progress / 0.12f);
		float fadeOut = smoothstep((1.0f - progress) / 0.28f);
		return Math.min(fadeIn, fadeOut);
	}

	/**
	 * Clamps the input to [0, 1], then applies 3x² − 2x³, which eases smoothly from 0 to 1.
	 */
	private static float smoothstep(float x) {
		x = Math.max(0.0f, Math.min(1.0f, x));
		return x * x * (3.0f - 2.0f * x);
	}
}
