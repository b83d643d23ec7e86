// Stand-in for Blaze3D's ResourceHandle: a frame-graph resource.
package com.mojang.blaze3d.resource;

@FunctionalInterface
public interface ResourceHandle<T> {
	T get();
}
