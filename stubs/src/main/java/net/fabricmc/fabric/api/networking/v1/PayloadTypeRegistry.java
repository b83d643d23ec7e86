// Stand-in for Fabric API's PayloadTypeRegistry: the payload codecs of one direction, by channel id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>("CLIENTBOUND PLAY");
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND_PLAY = new PayloadTypeRegistry<>("SERVERBOUND PLAY");

	private final String name;
	private final Map<Identifier, StreamCodec<? super B, ? extends CustomPacketPayload>> codecs = new ConcurrentHashMap<>();

	private PayloadTypeRegistry(String name) {
		this.name = name;
	}

	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
		return CLIENTBOUND_PLAY;
	}

	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() {
		return SERVERBOUND_PLAY;
	}

	/**
	 * Returns nothing; Fabric's register returns the type paired with its codec.
	 */
	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
		if (codecs.putIfAbsent(type.id(), codec) != null) {
			throw new IllegalArgumentException("Packet type " + type.id() + " is already registered for " + name);
		}
	}

	/** The codec registered for a channel, or throws as the real registry does for an unknown one. */
	public StreamCodec<? super B, ? extends CustomPacketPayload> require(Identifier id) {
		StreamCodec<? super B, ? extends CustomPacketPayload> codec = codecs.get(id);
		if (codec == null) {
			throw new IllegalArgumentException("No payload type has been registered with name \"" + id + "\" for " + name);
		}
		return codec;
	}

	public boolean contains(Identifier id) {
		return codecs.containsKey(id);
	}
}
