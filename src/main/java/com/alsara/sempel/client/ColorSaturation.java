/*
 * Holds a saturation value that moves linearly toward a target at a set rate, advanced only when
 * sample is called, using the wall-clock time since the previous sample or apply. A speed of zero
 * makes the value jump straight to the target.
 */
package com.alsara.sempel.client;

/** Client-side color saturation multiplier (1.0 = normal, 0.0 = grayscale). */
public final class ColorSaturation {

	private static float current = 1.0F;
	private static float target = 1.0F;
	private static float speedPerSecond = 0.0F;
	private static long lastNanos = System.nanoTime();

	private ColorSaturation() {
	}

	/**
	 * The target is clamped to [0, 1] and a negative speed counts as zero; resetting lastNanos
	 * keeps time before this call from counting toward the move.
	 */
	public static void apply(float targetSaturation, float speed) {
		target = clamp01(targetSaturation);
		speedPerSecond = Math.max(0.0F, speed);
		if (speedPerSecond <= 0.0F) {
			current = target;
		}
		lastNanos = System.nanoTime();
	}

	public static void reset() {
		current = 1.0F;
		target = 1.0F;
		speedPerSecond = 0.0F;
		lastNanos = System.nanoTime();
	}

	/** Sample current saturation, advancing toward target. */
	public static float sample() {
		long now = System.nanoTime();
		float dt = (now - lastNanos) / 1_000_000_000.0f;
		lastNanos = now;
		if (dt < 0.0F) {
			dt = 0.0F;
		}
		// Caps one step at a quarter second, so after a long pause the value moves at most speed ×
		// 0.25; with speed 2 that is 0.5.
		if (dt > 0.25F) {
			dt = 0.25F;
		}

		if (speedPerSecond <= 0.0F) {
			current = target;
			return current;
		}

		float delta = target - current;
		if (Math.abs(delta) < 0.0001F) {
			current = target;
			return current;
		}

		// Example: current 1.0, target 0.0, speed 0.5 and 0.1 s elapsed give a step of 0.05,
		// moving current to 0.95.
		float step = speedPerSecond * dt;
		if (Math.abs(delta) <= step) {
			current = target;
		} else {
			current += Math.signum(delta) * step;
		}
		return current;
	}

	public static float current() {
		return current;
	}

	/**
	 * True while either value is below about 1, so the effect stays on during a fade back to
	 * normal until current arrives.
	 */
	public static boolean needsPostEffect() {
		return current < 0.999F || target < 0.999F;
	}

	private static float clamp01(float v) {
		return Math.max(0.0F, Math.min(1.0F, v));
	}
}
