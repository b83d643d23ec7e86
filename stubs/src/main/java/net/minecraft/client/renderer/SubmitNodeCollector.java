// Stand-in for Minecraft's SubmitNodeCollector: records each submitted model as a frame line, at its origin in world space.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
	private final Vec3 camera;
	private final List<String> lines = new ArrayList<>();

	public SubmitNodeCollector(Vec3 camera) {
		this.camera = camera;
	}

	/** The sprite and crumbling overlay are not drawn by the stand-in. */
	public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int tint,
			Object sprite, int outlineColor, Object crumblingOverlay) {
		// Light, overlay and outline colour are ignored here; the game renders with them.
		TextureManager.bind(renderType.texture());
		model.setupAnim(state);
		Matrix4f pose = poseStack.pose();
		Vector3f origin = pose.getTranslation(new Vector3f());
		lines.add(String.format(Locale.ROOT, "model %s at %.2f,%.2f,%.2f scale=%.2f tint=#%08X", renderType.texture(),
				camera.x + origin.x, camera.y + origin.y, camera.z + origin.z, pose.getScale(new Vector3f()).x, tint));
	}

	public List<String> lines() {
		return lines;
	}
}
