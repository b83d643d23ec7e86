// Stand-in for the game server: in-process, no network; logs the player into a flat world, sends the console's packets, prints what the client sends.
package net.minecraft.client.server;

import io.netty.buffer.Unpooled;

import java.util.HexFormat;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class IntegratedServer {
	private static final UUID PLAYER_ID = new UUID(1L, 2L);

	private final Minecraft minecraft;

	public IntegratedServer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** The player joins the overworld standing on the grass at 0.5, 64, 0.5. */
	public void join() {
		LocalPlayer player = new LocalPlayer(PLAYER_ID, 0.5, 64.0, 0.5);
		minecraft.joinLevel(new ClientPacketListener(this), new ClientLevel(Level.OVERWORLD, player), player);
	}

	public void sendToClient(Identifier channel, byte[] data) {
		ClientPlayNetworking.receive(channel, Unpooled.wrappedBuffer(data));
	}

	public void receive(Identifier channel, byte[] data) {
		System.out.println("server got " + channel + " " + HexFormat.of().formatHex(data));
	}

	public void changeDimension(ResourceKey<Level> dimension) {
		minecraft.setLevel(new ClientLevel(dimension, minecraft.player));
	}
}
