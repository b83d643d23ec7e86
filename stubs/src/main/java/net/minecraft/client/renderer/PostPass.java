// Stand-in for Minecraft's PostPass: one pass of a post effect and its uniform blocks.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.framegraph.FrameGraphBuilder;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;

import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class PostPass {
	private final Map<String, GpuBuffer> customUniforms;

	public PostPass(Map<String, GpuBuffer> customUniforms) {
		this.customUniforms = customUniforms;
	}

	/** Binds each uniform block, which must be a live uniform buffer, and adds the pass to the frame. */
	public void addToFrame(FrameGraphBuilder frameGraphBuilder, Map<Identifier, ResourceHandle<RenderTarget>> targets, GpuBufferSlice shaderOrthoMatrix) {
		StringBuilder bound = new StringBuilder();
		customUniforms.forEach((name, buffer) -> {
			if (buffer.isClosed() || (buffer.usage() & GpuBuffer.USAGE_UNIFORM) == 0) {
				throw new IllegalStateException("Uniform block " + name + " has no usable uniform buffer");
			}
			// Records each block's first float only; the game binds each whole block.
			bound.append(String.format(Locale.ROOT, " %s=%.2f", name, buffer.contents().getFloat(0)));
		});
		frameGraphBuilder.addPass(bound.toString());
	}
}
