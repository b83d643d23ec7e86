// Stand-in for Minecraft's PostChain: a post effect loaded from assets/<ns>/post_effect/<path>.json.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.framegraph.FrameGraphBuilder;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostChain {
	private static final Logger LOGGER = LoggerFactory.getLogger("PostChain");
	private static final Identifier MAIN = Identifier.fromNamespaceAndPath("minecraft", "main");

	private final Identifier id;
	private final List<PostPass> passes;
	/** The frame's main target and projection, made once with the chain rather than every frame. */
	private final Map<Identifier, ResourceHandle<RenderTarget>> targets;
	private final GpuBufferSlice projection;

	private PostChain(Identifier id, List<PostPass> passes) {
		this.id = id;
		this.passes = passes;
		// The main target's size is fixed from the GUI constants in this stub, whereas Minecraft
		// draws the effect onto the window's main render target.
		RenderTarget main = new RenderTarget(Minecraft.GUI_WIDTH * 2, Minecraft.GUI_HEIGHT * 2);
		this.targets = Map.of(MAIN, () -> main);
		this.projection = new GpuBufferSlice(RenderSystem.getDevice().createBuffer(() -> "projection", GpuBuffer.USAGE_UNIFORM, 64), 0, 64);
	}

	/** Loads the effect, checking that each pass's shaders exist; logs the error and returns null when it cannot. */
	public static PostChain load(Identifier id) {
		try (InputStream in = ResourceManager.open(Identifier.fromNamespaceAndPath(id.getNamespace(), "post_effect/" + id.getPath() + ".json"))) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			List<PostPass> passes = new ArrayList<>();
			for (JsonElement element : json.getAsJsonArray("passes")) {
				JsonObject pass = element.getAsJsonObject();
				requireShader(pass.get("vertex_shader").getAsString(), ".vsh");
				requireShader(pass.get("fragment_shader").getAsString(), ".fsh");
				Map<String, GpuBuffer> uniforms = new LinkedHashMap<>();
				if (pass.has("uniforms")) {
					for (Map.Entry<String, JsonElement> block : pass.getAsJsonObject("uniforms").entrySet()) {
						uniforms.put(block.getKey(), uniformBuffer(block.getValue().getAsJsonArray()));
					}
				}
				passes.add(new PostPass(uniforms));
			}
			return new PostChain(id, passes);
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Failed to load post effect {}: {}", id, e.getMessage());
			return null;
		}
	}

	private static void requireShader(String shader, String extension) throws IOException {
		Identifier id = Identifier.parse(shader);
		if (!ResourceManager.exists(Identifier.fromNamespaceAndPath(id.getNamespace(), "shaders/" + id.getPath() + extension))) {
			throw new IOException("missing shader " + shader + extension);
		}
	}

	/** A std140 block of float members, filled with the values the JSON gives; usable as a uniform only. */
	private static GpuBuffer uniformBuffer(Iterable<JsonElement> members) throws IOException {
		List<Float> values = new ArrayList<>();
		for (JsonElement member : members) {
			JsonObject uniform = member.getAsJsonObject();
			// Only float members are accepted in this stub, and any other type fails the load,
			// whereas Minecraft's post-effect format also allows int, vector and matrix uniform
			// types.
			if (!uniform.get("type").getAsString().equals("float")) {
				throw new IOException("unsupported uniform type " + uniform.get("type"));
			}
			values.add(uniform.get("value").getAsFloat());
		}
		GpuBuffer buffer = RenderSystem.getDevice().createBuffer(() -> "post uniforms", GpuBuffer.USAGE_UNIFORM, (values.size() * 4L + 15) / 16 * 16);
		Std140Builder builder = Std140Builder.intoBuffer(buffer.contents());
		values.forEach(builder::putFloat);
		return buffer;
	}

	/** Adds every pass to this frame; returns the frame's post line. */
	public String process() {
		FrameGraphBuilder frame = new FrameGraphBuilder();
		for (PostPass pass : passes) {
			pass.addToFrame(frame, targets, projection);
		}
		return "post " + id + String.join("", frame.passes());
	}
}
