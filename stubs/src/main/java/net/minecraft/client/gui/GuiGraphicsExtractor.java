// Stand-in for Minecraft's GuiGraphicsExtractor: records each GUI blit as a frame line.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	private static final int WHITE = 0xFFFFFFFF;

	private final List<String> lines = new ArrayList<>();

	/**
	 * Width is a fixed constant in this stub, whereas Minecraft returns the window's GUI-scaled
	 * width.
	 */
	public int guiWidth() {
		return Minecraft.GUI_WIDTH;
	}

	public int guiHeight() {
		return Minecraft.GUI_HEIGHT;
	}

	public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
		record(texture, x0, y0, x1 - x0, y1 - y0, WHITE);
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
		record(texture, x, y, width, height, color);
	}

	private void record(Identifier texture, int x, int y, int width, int height, int color) {
		TextureManager.bind(texture);
		lines.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height + (color == WHITE ? "" : String.format(" tint #%08X", color)));
	}

	public List<String> lines() {
		return lines;
	}
}
