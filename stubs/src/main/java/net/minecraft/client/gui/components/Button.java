// Stand-in for Minecraft's Button: a labelled rectangle that runs its action when pressed.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class Button {
	protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;

	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Component message;
	private final OnPress onPress;

	/**
	 * The createNarration argument is dropped in this stub, whereas Minecraft's Button keeps it to
	 * build the text spoken for the button.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public Component getMessage() {
		return message;
	}

	public void onPress() {
		onPress.onPress(this);
	}

	@Override
	public String toString() {
		return "[" + message.getString() + " " + x + "," + y + " " + width + "x" + height + "]";
	}

	@FunctionalInterface
	public interface OnPress {
		void onPress(Button button);
	}

	@FunctionalInterface
	public interface CreateNarration {
		Component createNarrationMessage(Supplier<Component> defaultNarration);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		private int width = 150;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder pos(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Button build() {
			return new Button(x, y, width, 20, message, onPress, DEFAULT_NARRATION);
		}
	}
}
