// Stand-in for Minecraft's RegistryFriendlyByteBuf: packet bytes, handed to a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf; the game's class is itself a ByteBuf and carries registry access.
 */
public class RegistryFriendlyByteBuf {
	private final ByteBuf source;

	public RegistryFriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public void writeByte(int value) {
		source.writeByte(value);
	}

	public void writeInt(int value) {
		source.writeInt(value);
	}

	public void writeLong(long value) {
		source.writeLong(value);
	}

	public void writeFloat(float value) {
		source.writeFloat(value);
	}

	public void writeDouble(double value) {
		source.writeDouble(value);
	}

	public void writeBytes(byte[] bytes) {
		source.writeBytes(bytes);
	}

	public byte readByte() {
		return source.readByte();
	}

	public int readInt() {
		return source.readInt();
	}

	public long readLong() {
		return source.readLong();
	}

	public float readFloat() {
		return source.readFloat();
	}

	public double readDouble() {
		return source.readDouble();
	}

	public void readBytes(byte[] bytes) {
		source.readBytes(bytes);
	}

	public int readableBytes() {
		return source.readableBytes();
	}
}
