// Stand-in for Minecraft's FogRenderer: clear daylight fog that ends at the render distance.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Vector4f;

public class FogRenderer {
	public FogData setupFog(Camera camera, int renderDistance, DeltaTracker deltaTracker, float darkenWorldAmount, ClientLevel level) {
		FogData fog = new FogData();
		// Fixed colour; the game's fog colour follows biome, time and weather.
		fog.color = new Vector4f(0.75F, 0.85F, 1.0F, 1.0F);
		fog.environmentalEnd = renderDistance * 16.0F;
		fog.skyEnd = renderDistance * 16.0F;
		return fog;
	}
}
