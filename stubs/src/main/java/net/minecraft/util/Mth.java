// Stand-in for Minecraft's Mth: small maths helpers.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	/**
	 * Exact here, unlike Minecraft's Mth.sin, which reads a lookup table.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}
}
