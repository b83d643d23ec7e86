// Stand-in for Minecraft's TitleScreen: the menu buttons; worlds, the server list and Realms are not part of the stand-in.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
	public TitleScreen() {
		super(Component.literal("Title Screen"));
	}

	@Override
	protected void init() {
		int top = this.height / 4 + 48;
		int next = this.minecraft.isDemo() ? createDemoMenuOptions(top, 24) : createNormalMenuOptions(top, 24);
		addRenderableWidget(button("Options...", this.width / 2 - 100, next + 12, 98));
		addRenderableWidget(Button.builder(Component.literal("Quit Game"), b -> this.minecraft.stop()).pos(this.width / 2 + 2, next + 12).width(98).build());
	}

	/** Lays out the menu rows from top, spacing apart; returns the y below them. */
	private int createNormalMenuOptions(int top, int spacing) {
		addRenderableWidget(button("Singleplayer", this.width / 2 - 100, top, 200));
		addRenderableWidget(button("Multiplayer", this.width / 2 - 100, top + spacing, 200));
		addRenderableWidget(button("Minecraft Realms", this.width / 2 - 100, top + spacing * 2, 200));
		return top + spacing * 3;
	}

	private int createDemoMenuOptions(int top, int spacing) {
		addRenderableWidget(button("Play Demo World", this.width / 2 - 100, top, 200));
		addRenderableWidget(button("Reset Demo World", this.width / 2 - 100, top + spacing, 200));
		return top + spacing * 2;
	}

	private static Button button(String label, int x, int y, int width) {
		// These buttons do nothing here; in Minecraft each one opens its own screen.
		return Button.builder(Component.literal(label), b -> { }).pos(x, y).width(width).build();
	}
}
