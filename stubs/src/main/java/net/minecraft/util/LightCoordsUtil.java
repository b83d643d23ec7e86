// Stand-in for Minecraft's LightCoordsUtil: block and sky light packed into one int.
package net.minecraft.util;

public final class LightCoordsUtil {
	private LightCoordsUtil() {
	}

	public static int pack(int block, int sky) {
		return block << 4 | sky << 20;
	}
}
