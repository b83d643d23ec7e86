// Stand-in for Minecraft's GameRenderer: renders a frame and prints what it drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();
	private final FogRenderer fogRenderer = new FogRenderer();
	private final SkyRenderer skyRenderer = new SkyRenderer();
	private Identifier postEffectId;
	private PostChain postEffect;
	private int frame;

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Camera getMainCamera() {
		return mainCamera;
	}

	private void setPostEffect(Identifier postEffectId) {
		this.postEffectId = postEffectId;
		this.postEffect = PostChain.load(postEffectId);
	}

	public void clearPostEffect() {
		postEffectId = null;
		postEffect = null;
	}

	/** Prints "frame n", then the screen, GUI blits, camera, fog, sky, flashes, models, post effect, particles and sounds. */
	public void render(PrintStream out) {
		DeltaTracker delta = minecraft.getDeltaTracker();
		delta.frameStart();
		List<String> world = new ArrayList<>();
		GuiGraphicsExtractor gui = new GuiGraphicsExtractor();
		ClientLevel level = minecraft.level;
		if (level != null) {
			mainCamera.update(delta);
			Vec3 pos = mainCamera.position();
			world.add(String.format(Locale.ROOT, "camera pos=%.2f,%.2f,%.2f yaw=%.2f pitch=%.2f", pos.x, pos.y, pos.z, mainCamera.yRot(), mainCamera.xRot()));
			FogData fog = fogRenderer.setupFog(mainCamera, minecraft.options.renderDistance, delta, 0.0F, level);
			world.add(String.format(Locale.ROOT, "fog color=%.2f,%.2f,%.2f end=%.2f/%.2f", fog.color.x, fog.color.y, fog.color.z, fog.environmentalEnd, fog.skyEnd));
			SkyRenderState sky = new SkyRenderState();
			skyRenderer.extractRenderState(level, delta.getGameTimeDeltaPartialTick(false), mainCamera, sky);
			world.addAll(skyRenderer.render(sky, level));
			LevelRenderState state = new LevelRenderState();
			state.cameraRenderState.pos = pos;
			SubmitNodeCollector collector = new SubmitNodeCollector(pos);
			LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(new PoseStack(), state, collector));
			world.addAll(collector.lines());
			if (postEffect != null) {
				world.add(postEffect.process());
			}
			String particles = minecraft.particleEngine.describe();
			if (particles != null) {
				world.add(particles);
			}
			HudElementRegistry.render(gui, delta);
		}
		if (minecraft.screen != null) {
			// The screen always gets mouse position 0,0 in this stub, whereas Minecraft passes the
			// cursor's GUI-scaled position.
			minecraft.screen.extractBackground(gui, 0, 0, delta.getGameTimeDeltaPartialTick(false));
		}
		out.println("frame " + ++frame);
		if (minecraft.screen != null) {
			out.println(minecraft.screen.describe());
		}
		gui.lines().forEach(out::println);
		world.forEach(out::println);
		minecraft.getSoundManager().describe().forEach(out::println);
	}
}
