// Stand-in for Blaze3D's Std140Builder: writes values in the std140 uniform-block layout.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class Std140Builder {
	private final ByteBuffer buffer;
	private final int start;

	private Std140Builder(ByteBuffer buffer) {
		this.buffer = buffer;
		this.start = buffer.position();
	}

	public static Std140Builder intoBuffer(ByteBuffer buffer) {
		return new Std140Builder(buffer);
	}

	public Std140Builder putFloat(float value) {
		align(4);
		buffer.putFloat(value);
		return this;
	}

	private void align(int alignment) {
		int offset = buffer.position() - start;
		buffer.position(start + (offset + alignment - 1) / alignment * alignment);
	}
}
