// Stand-in for Blaze3D's RenderTarget: an image the frame is drawn into.
package com.mojang.blaze3d.pipeline;

public record RenderTarget(int width, int height) {
}
