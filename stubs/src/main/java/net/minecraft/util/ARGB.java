// Stand-in for Minecraft's ARGB: packed 32-bit colours.
package net.minecraft.util;

public final class ARGB {
	private ARGB() {
	}

	public static int colorFromFloat(float alpha, float red, float green, float blue) {
		return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
	}

	private static int channel(float value) {
		return Mth.floor(value * 255.0F);
	}
}
