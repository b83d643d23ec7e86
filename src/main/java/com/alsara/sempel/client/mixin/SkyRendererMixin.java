/*
 * Darkens the sky by the factor from SkyAtmosphere.darkness() and draws an anomaly glow driven by
 * SkyFlash. After render-state extraction it tints the sky and sunrise colours, dims stars and
 * rain, and forces the dark disc once darkness passes 0.35. The sky disc colour is also blended at
 * draw time. After the overworld sun, moon and stars pass, and after the End sky, drawAnomaly
 * stacks seven end-flash quads around the angles SkyFlash gives for the main camera.
 */
package com.alsara.sempel.client.mixin;

import com.alsara.sempel.client.SkyAtmosphere;
import com.alsara.sempel.client.SkyFlash;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.world.level.MoonPhase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkyRenderer.class)
public abstract class SkyRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void alsara$darkenSky(
            ClientLevel level,
            float partialTick,
            Camera camera,
            SkyRenderState state,
            CallbackInfo ci) {
        float darkness = SkyAtmosphere.darkness();
        if (darkness <= 0.001F) {
            return;
        }

        state.skyColor = SkyAtmosphere.blendArgb(state.skyColor, darkness);
        // The sunrise tint uses 1.15 times the darkness, capped at 1, so it saturates first: from
        // darkness of about 0.87 it is fully blended.
        state.sunriseAndSunsetColor = SkyAtmosphere.blendArgb(state.sunriseAndSunsetColor, Math.min(1.0F, darkness * 1.15F));
        // Stars fade out completely from darkness of about 0.83 (1 / 1.2). Rain brightness keeps
        // 15% of its value at darkness 1, because its factor is only 0.85.
        state.starBrightness = state.starBrightness * Math.max(0.0F, 1.0F - darkness * 1.2F);
        state.rainBrightness = state.rainBrightness * Math.max(0.0F, 1.0F - darkness * 0.85F);
        if (darkness > 0.35F) {
            state.shouldRenderDarkDisc = true;
        }
    }

    @ModifyVariable(method = "renderSkyDisc", at = @At("HEAD"), argsOnly = true)
    private int alsara$modifySkyDiscColor(int color) {
        // Blends the colour argument before renderSkyDisc uses it, with no threshold check like
        // the one in extractRenderState.
        return SkyAtmosphere.blendArgb(color, SkyAtmosphere.darkness());
    }

    @Inject(method = "renderSunMoonAndStars", at = @At("RETURN"))
    private void alsara$anomalyOverworld(
            PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, CallbackInfo ci) {
        alsara$drawAnomaly();
    }

    @Inject(method = "renderEndSky", at = @At("RETURN"))
    private void alsara$anomalyEnd(CallbackInfo ci) {
        alsara$drawAnomaly();
    }

    private void alsara$drawAnomaly() {
        float intensity = SkyFlash.intensity();
        // Skips all drawing while the intensity is at most 1e-5.
        if (intensity <= 1e-5F) return;

        Camera camera = Minecraft.getInstance().gameRenderer.getMainCamera();

        float xA = SkyFlash.xAngle(camera);
        float yA = SkyFlash.yAngle(camera);

        SkyRenderer self = (SkyRenderer) (Object) this;

        // Four faint copies at 0.28 are offset by 3.5 along each angle axis, two mid copies at
        // 0.55 sit on a diagonal at plus and minus 1.6, and the full-intensity centre copy is
        // drawn last. Each call gets a fresh PoseStack, so none inherits another's transforms.
        self.renderEndFlash(new PoseStack(), intensity * 0.28F, xA + 3.5F, yA);
        self.renderEndFlash(new PoseStack(), intensity * 0.28F, xA - 3.5F, yA);
        self.renderEndFlash(new PoseStack(), intensity * 0.28F, xA, yA + 3.5F);
        self.renderEndFlash(new PoseStack(), intensity * 0.28F, xA, yA - 3.5F);
        self.renderEndFlash(new PoseStack(), intensity * 0.55F, xA + 1.6F, yA + 1.6F);
        self.renderEndFlash(new PoseStack(), intensity * 0.55F, xA - 1.6F, yA - 1.6F);
        self.renderEndFlash(new PoseStack(), intensity,         xA,         yA);
    }
}
