// Stand-in for Minecraft's FogData: the fog colour and distances of a frame.
package net.minecraft.client.renderer.fog;

import org.joml.Vector4f;

public class FogData {
	public Vector4f color;
	public float environmentalEnd;
	public float skyEnd;
}
