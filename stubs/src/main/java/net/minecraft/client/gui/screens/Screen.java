// Stand-in for Minecraft's Screen: a titled screen with buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public int width;
	public int height;
	protected Minecraft minecraft;
	private final List<Button> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends Button> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	/** The stand-in draws no background of its own. */
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}

	/** Presses the first button with that label; false if there is none. */
	public boolean press(String label) {
		for (Button button : List.copyOf(widgets)) {
			if (button.getMessage().getString().equals(label)) {
				button.onPress();
				return true;
			}
		}
		return false;
	}

	/** The frame's screen line. */
	public String describe() {
		StringBuilder line = new StringBuilder("screen " + getClass().getSimpleName() + " \"" + title.getString() + "\"");
		widgets.forEach(widget -> line.append(' ').append(widget));
		return line.toString();
	}
}
