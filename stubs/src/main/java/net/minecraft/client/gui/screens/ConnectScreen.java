// Stand-in for Minecraft's ConnectScreen: joins the in-process server whatever the address; nothing is contacted.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.server.IntegratedServer;

public final class ConnectScreen {
	private ConnectScreen() {
	}

	public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean quickPlay, Object transferState) {
		System.out.println("connecting to " + address);
		new IntegratedServer(minecraft).join();
	}
}
