// Stand-in for Minecraft's SkyRenderer: a clear noon sky; records the disc colour and each End flash as frame lines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

public class SkyRenderer {
	private static final int DAY_SKY = 0xFF78A7FF;
	private static final double HORIZON = 63.0;

	private final List<String> flashes = new ArrayList<>();
	private int discColor;

	public void extractRenderState(ClientLevel level, float partialTick, Camera camera, SkyRenderState state) {
		// Fixed noon values; the game derives sky, sunset, stars and rain from time and weather.
		state.skyColor = DAY_SKY;
		state.sunriseAndSunsetColor = 0;
		state.starBrightness = 0.0F;
		state.rainBrightness = 1.0F;
		state.moonPhase = MoonPhase.values()[(int) (level.getGameTime() / 24000L % 8L)];
		state.shouldRenderDarkDisc = camera.position().y < HORIZON;
	}

	public void renderSkyDisc(int color) {
		discColor = color;
	}

	/** The game's sun, moon and stars are not drawn by the stand-in. */
	public void renderSunMoonAndStars(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness) {
	}

	/** The game's End sky box is not drawn by the stand-in. */
	public void renderEndSky() {
	}

	public void renderEndFlash(PoseStack poseStack, float intensity, float xAngle, float yAngle) {
		flashes.add(String.format(Locale.ROOT, "endflash %.2f %.2f %.2f", intensity, xAngle, yAngle));
	}

	/** Draws the sky of the level's dimension; returns the sky line (overworld) and one line per End flash. */
	public List<String> render(SkyRenderState state, ClientLevel level) {
		flashes.clear();
		List<String> lines = new ArrayList<>();
		if (level.dimension() == Level.OVERWORLD) {
			renderSkyDisc(state.skyColor);
			renderSunMoonAndStars(new PoseStack(), state.sunAngle, state.moonAngle, state.starAngle, state.moonPhase, state.rainBrightness, state.starBrightness);
			lines.add(String.format(Locale.ROOT, "sky color=#%06X sunset=#%08X stars=%.2f rain=%.2f darkdisc=%b disc=#%06X",
					state.skyColor & 0xFFFFFF, state.sunriseAndSunsetColor, state.starBrightness, state.rainBrightness, state.shouldRenderDarkDisc, discColor & 0xFFFFFF));
		} else if (level.dimension() == Level.END) {
			renderEndSky();
		}
		lines.addAll(flashes);
		return lines;
	}
}
