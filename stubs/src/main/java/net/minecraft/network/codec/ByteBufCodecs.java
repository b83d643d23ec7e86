// Stand-in for Minecraft's ByteBufCodecs: codecs for fixed-size numbers, big-endian.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
	/**
	 * Typed on RegistryFriendlyByteBuf, where the game types these codecs on any ByteBuf.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Byte> BYTE = StreamCodec.of((buf, value) -> buf.writeByte(value), RegistryFriendlyByteBuf::readByte);
	public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT = StreamCodec.of(RegistryFriendlyByteBuf::writeInt, RegistryFriendlyByteBuf::readInt);
	public static final StreamCodec<RegistryFriendlyByteBuf, Long> LONG = StreamCodec.of(RegistryFriendlyByteBuf::writeLong, RegistryFriendlyByteBuf::readLong);
	public static final StreamCodec<RegistryFriendlyByteBuf, Float> FLOAT = StreamCodec.of(RegistryFriendlyByteBuf::writeFloat, RegistryFriendlyByteBuf::readFloat);
	public static final StreamCodec<RegistryFriendlyByteBuf, Double> DOUBLE = StreamCodec.of(RegistryFriendlyByteBuf::writeDouble, RegistryFriendlyByteBuf::readDouble);

	private ByteBufCodecs() {
	}
}
