// Stand-in for Blaze3D's RenderSystem: the one graphics device.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private static final GpuDevice DEVICE = new GpuDevice();

	private RenderSystem() {
	}

	public static GpuDevice getDevice() {
		// Never fails here; Blaze3D's getDevice throws before the device is initialized.
		return DEVICE;
	}
}
