// Stand-in for Blaze3D's GpuBuffer: a block of graphics memory, here a ByteBuffer, with its usage flags.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
	public static final int USAGE_MAP_READ = 1;
	public static final int USAGE_MAP_WRITE = 2;
	public static final int USAGE_UNIFORM = 128;

	private final int usage;
	private final long size;
	private final ByteBuffer contents;
	private boolean closed;

	public GpuBuffer(int usage, long size) {
		this.usage = usage;
		this.size = size;
		this.contents = ByteBuffer.allocateDirect((int) size).order(ByteOrder.nativeOrder());
	}

	public int usage() {
		return usage;
	}

	public long size() {
		return size;
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void close() {
		closed = true;
	}

	/** The memory as the graphics card sees it (for the stand-in device). */
	public ByteBuffer contents() {
		return contents.duplicate().order(ByteOrder.nativeOrder());
	}

	public static class MappedView implements AutoCloseable {
		private final ByteBuffer data;

		public MappedView(ByteBuffer data) {
			this.data = data;
		}

		public ByteBuffer data() {
			return data;
		}

		@Override
		public void close() {
		}
	}
}
