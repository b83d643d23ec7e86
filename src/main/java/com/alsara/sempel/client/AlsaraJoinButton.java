package com.alsara.sempel.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Title-screen button that joins the Alsara MC server in one click. */
public class AlsaraJoinButton extends Button {

	/**
	 * Clicking calls AlsaraServerConnect.connect with the parent screen captured here.
	 */
	public AlsaraJoinButton(int x, int y, int width, int height, Screen parent) {
		super(x, y, width, height, Component.literal(AlsaraServerConnect.LABEL),
				button -> AlsaraServerConnect.connect(parent), DEFAULT_NARRATION);
	}
}
