// Stand-in for Minecraft's LayerDefinition: a model definition and its texture size.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
	public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
		return new LayerDefinition(mesh, textureWidth, textureHeight);
	}

	/** Texture coordinates are not computed: the stand-in draws no geometry. */
	public ModelPart bakeRoot() {
		return mesh.getRoot().bake();
	}
}
