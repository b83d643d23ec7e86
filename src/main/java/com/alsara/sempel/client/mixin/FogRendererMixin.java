/*
 * Adjusts the fog that setupFog returns, scaled by SkyAtmosphere.darkness(). The colour is pulled
 * toward a dark blue-grey and both fog end distances are pulled in. Darkness at or below 0.001
 * leaves the fog as vanilla built it.
 */
package com.alsara.sempel.client.mixin;

import com.alsara.sempel.client.SkyAtmosphere;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public abstract class FogRendererMixin {

    @Inject(method = "setupFog", at = @At("RETURN"))
    private void alsara$darkenFog(
            Camera camera,
            int renderDistance,
            DeltaTracker deltaTracker,
            float darkenWorldAmount,
            ClientLevel level,
            CallbackInfoReturnable<FogData> cir
    ) {
        float darkness = SkyAtmosphere.darkness();
        if (darkness <= 0.001F) return;

        FogData fog = cir.getReturnValue();
        if (fog == null || fog.color == null) return;

        // Linear blend toward (0.08, 0.08, 0.10). For example, at darkness 0.5 a red channel of
        // 0.7 becomes 0.7 + (0.08 - 0.7) * 0.5 = 0.39, and at darkness 1 every channel lands
        // exactly on its target.
        fog.color.x += (0.08F - fog.color.x) * darkness;
        fog.color.y += (0.08F - fog.color.y) * darkness;
        fog.color.z += (0.10F - fog.color.z) * darkness;

        // Fog distance shrinks by up to 45% at full darkness, but never below 8 blocks; fog that is
        // already nearer (lava, powder snow, blindness) is kept, never pushed out.
        fog.environmentalEnd = Math.max(Math.min(8.0F, fog.environmentalEnd), fog.environmentalEnd * (1.0F - darkness * 0.45F));
        // skyEnd follows the same rule. At darkness 1, a value of 100 becomes max(8, 55) = 55,
        // while 6 becomes max(6, 3.3) = 6 and so is kept.
        fog.skyEnd = Math.max(Math.min(8.0F, fog.skyEnd), fog.skyEnd * (1.0F - darkness * 0.45F));
    }
}
