/*
 * Before each post-processing pass is added to the frame, writes two floats into that pass's named
 * custom uniform buffers: DesaturateConfig gets ColorSaturation.current() and AlsaraBlurConfig
 * gets ScreenBlur.currentRadius(). A pass whose uniforms include neither name is skipped, since a
 * missing buffer returns early. A buffer created without map-write usage is replaced by a mappable
 * one of equal size and stored back in customUniforms, so later frames write straight into it.
 */
package com.alsara.sempel.client.mixin;

import com.alsara.sempel.client.ColorSaturation;
import com.alsara.sempel.client.ScreenBlur;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.framegraph.FrameGraphBuilder;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PostPass.class)
public abstract class PostPassMixin {

    /**
     * Usage flags for replacement buffers: bindable as a uniform and mappable by the CPU for
     * writing.
     */
    private static final int MAPPABLE_UNIFORM =
            GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_MAP_WRITE;

    @Shadow @Final private Map<String, GpuBuffer> customUniforms;

    @Inject(method = "addToFrame", at = @At("HEAD"))
    private void alsara$updatePostUniforms(FrameGraphBuilder frameGraphBuilder, Map<Identifier, ResourceHandle<RenderTarget>> targets, GpuBufferSlice gpuBufferSlice, CallbackInfo ci) {
        alsara$writeFloatUniform("DesaturateConfig", ColorSaturation.current());
        alsara$writeFloatUniform("AlsaraBlurConfig",ScreenBlur.currentRadius());
    }

    @Unique
    private void alsara$writeFloatUniform(String name, float value) {
        GpuBuffer buffer = customUniforms.get(name);
        if (buffer == null) return;

        // Replace a buffer that cannot be mapped for writing with a mappable one of the same size
        if ((buffer.usage() & GpuBuffer.USAGE_MAP_WRITE) == 0) {
            long size = buffer.size();
            // The old buffer is closed before its replacement is created, and the map entry is
            // overwritten right after, so nothing keeps the closed buffer.
            buffer.close();
            buffer = RenderSystem.getDevice().createBuffer(
                    () -> "craftoriaevents / " + name,
                    MAPPABLE_UNIFORM,
                    size
            );
            customUniforms.put(name, buffer);
        }

        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        // Maps the buffer for writing only, not reading, and writes a single std140 float at its
        // start. Closing the view at the end of the try block unmaps it again.
        try (GpuBuffer.MappedView view = encoder.mapBuffer(buffer, false, true)) {
            Std140Builder.intoBuffer(view.data()).putFloat(value);
        }
    }
}
