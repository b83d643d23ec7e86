// Stand-in for Minecraft's LevelRenderState: what the level renderer draws this frame.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.state.CameraRenderState;

public class LevelRenderState {
	public final CameraRenderState cameraRenderState = new CameraRenderState();
}
