/*
 * Starts a multiplayer connection to the fixed HOST from any screen, building a server entry named
 * LABEL and handing it with the parsed address to the connect screen, with parent as the screen to
 * go back to.
 */
package com.alsara.sempel.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

/** One-click connect to the Alsara MC server. */
public final class AlsaraServerConnect {

	public static final String HOST = "mc.server.example";
	public static final String LABEL = "Alsara MC";

	private AlsaraServerConnect() {
	}

	public static void connect(Screen parent) {
		Minecraft minecraft = Minecraft.getInstance();
		// The entry is built fresh on every call instead of being read from the saved server list.
		ServerData serverData = new ServerData(LABEL, HOST, ServerData.Type.OTHER);
		ConnectScreen.startConnecting(
				parent,
				minecraft,
				ServerAddress.parseString(HOST),
				serverData,
				false,
				null
		);
	}
}
