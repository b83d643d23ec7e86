/*
 * After the vanilla camera update finishes, this adds a shake offset to the camera.
 * CameraShake.sample fills a reused five-float array, and when it returns true the first two
 * entries are added to yaw and pitch and the last three to x, y and z. When sample returns false,
 * the camera keeps exactly what vanilla computed for that update.
 */
package com.alsara.sempel.client.mixin;

import com.alsara.sempel.client.CameraShake;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    /**
     * Reused on every update call so sampling allocates nothing. The layout is yaw, pitch, then
     * the x, y and z offsets, matching the order read below.
     */
    @Unique
    private final float[] alsara$shakeSample = new float[5];

    @Shadow
    protected abstract void setRotation(float yaw, float pitch);

    @Shadow
    protected abstract void setPosition(double x, double y, double z);

    @Shadow
    public abstract float yRot();

    @Shadow
    public abstract float xRot();

    @Shadow
    public abstract Vec3 position();

    @Inject(method = "update", at = @At("TAIL"))
    private void alsara$applyShake(DeltaTracker deltaTracker, CallbackInfo ci) {
        if (!CameraShake.sample(alsara$shakeSample)) return;
        float yaw = alsara$shakeSample[0];
        float pitch = alsara$shakeSample[1];
        float ox = alsara$shakeSample[2];
        float oy = alsara$shakeSample[3];
        float oz = alsara$shakeSample[4];
        setRotation(yRot() + yaw, xRot() + pitch);
        Vec3 pos = position();
        setPosition(pos.x + ox, pos.y + oy, pos.z + oz);
    }
}
