// Stand-in for Fabric API's ClientPlayNetworking: payload receivers, sending, and decoding what the server sends.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	private ClientPlayNetworking() {
	}

	/** Refuses a type that has no clientbound codec; returns false if the channel already has a receiver. */
	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		PayloadTypeRegistry.clientboundPlay().require(type.id());
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(CustomPacketPayload payload) {
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		if (connection == null) {
			throw new IllegalStateException("Cannot send packets when not in game!");
		}
		StreamCodec codec = PayloadTypeRegistry.serverboundPlay().require(payload.type().id());
		ByteBuf bytes = Unpooled.buffer();
		codec.encode(new RegistryFriendlyByteBuf(bytes), payload);
		connection.send(payload.type().id(), ByteBufUtil.getBytes(bytes));
	}

	/** Decodes a packet from the server with its channel's codec and hands it to the channel's receiver. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void receive(Identifier channel, ByteBuf data) {
		if (!PayloadTypeRegistry.clientboundPlay().contains(channel)) {
			System.out.println("unknown channel " + channel);
			return;
		}
		CustomPacketPayload payload;
		try {
			payload = (CustomPacketPayload) PayloadTypeRegistry.clientboundPlay().require(channel).decode(new RegistryFriendlyByteBuf(data));
			if (data.isReadable()) {
				throw new IllegalStateException(data.readableBytes() + " bytes extra");
			}
		} catch (RuntimeException e) {
			System.out.println("bad packet " + channel + ": " + e.getMessage());
			return;
		}
		PlayPayloadHandler handler = RECEIVERS.get(channel);
		if (handler != null) {
			handler.receive(payload, Minecraft::getInstance);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Offers only the client; Fabric's context also gives the player and a response sender.
	 */
	@FunctionalInterface
	public interface Context {
		Minecraft client();
	}
}
