// Stand-in for Blaze3D's GpuDevice: creates buffers and command encoders.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.function.Supplier;

public class GpuDevice {
	public GpuBuffer createBuffer(Supplier<String> label, int usage, long size) {
		// The label is ignored here; Blaze3D uses it to name the buffer.
		return new GpuBuffer(usage, size);
	}

	public CommandEncoder createCommandEncoder() {
		return new CommandEncoder();
	}
}
