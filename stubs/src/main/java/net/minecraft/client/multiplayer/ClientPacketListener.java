// Stand-in for Minecraft's ClientPacketListener: the client's connection to the in-process server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;

public class ClientPacketListener {
	private final IntegratedServer server;

	public ClientPacketListener(IntegratedServer server) {
		this.server = server;
	}

	public IntegratedServer server() {
		return server;
	}

	public void send(Identifier channel, byte[] data) {
		server.receive(channel, data);
	}
}
