// Stand-in for Minecraft's ModelPart: boxes and child parts, in pixels (16 a block, y down).
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

public record ModelPart(List<Cube> cubes, PartPose pose, Map<String, ModelPart> children) {
	public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {
	}
}
