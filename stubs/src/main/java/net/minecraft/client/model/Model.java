// Stand-in for Minecraft's Model: a tree of model parts drawn with a render type.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
	protected final ModelPart root;
	protected final Function<Identifier, RenderType> renderType;

	public Model(ModelPart root, Function<Identifier, RenderType> renderType) {
		this.root = root;
		this.renderType = renderType;
	}

	public ModelPart root() {
		return root;
	}

	/** Poses the parts for a state; a model without animation keeps its rest pose. */
	public void setupAnim(S state) {
	}
}
