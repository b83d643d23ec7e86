// Stand-in for Minecraft's SkyRenderState: what the sky renderer draws this frame.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.level.MoonPhase;

public class SkyRenderState {
	public int skyColor;
	public int sunriseAndSunsetColor;
	public float starBrightness;
	public float rainBrightness;
	public float sunAngle;
	public float moonAngle;
	public float starAngle;
	public MoonPhase moonPhase = MoonPhase.FULL_MOON;
	public boolean shouldRenderDarkDisc;
}
