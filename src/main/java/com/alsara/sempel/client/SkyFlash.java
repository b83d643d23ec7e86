/*
 * Tracks one timed flash at a world position, tied to a dimension by an environment byte.
 * intensity derives a brightness from elapsed time, using a sine rise and fall plus a small
 * flicker. It returns zero when no flash is running or the player is in another dimension. xAngle
 * and yAngle give the rotation from the camera to the flash point, and a new start replaces any
 * flash in progress.
 */
package com.alsara.sempel.client;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public final class SkyFlash {

    private static boolean active;
    /**
     * 1 selects the Nether, 2 the End, and any other value the Overworld.
     */
    private static byte environment;
    private static double flashX;
    private static double flashY;
    private static double flashZ;
    private static float durationSeconds;
    private static long startNanos;

    private SkyFlash() {
    }

    public static void start(byte env, double x, double y, double z, float durationSec) {
        // A non-positive duration cancels any running flash.
        if (durationSec <= 0.0f) {
            clear();
            return;
        }
        active = true;
        environment = env;
        flashX = x;
        flashY = y;
        flashZ = z;
        // Durations between 0 and 0.1 s are stretched to 0.1 s.
        durationSeconds = Math.max(0.1f, durationSec);
        startNanos = System.nanoTime();
    }

    public static void clear() {
        active = false;
    }

    public static boolean isActive() {
        return intensity() > 0.001f;
    }

    /** Пульсирующая вспышка: плавный рост и спад с лёгким дрожанием. */
    public static float intensity() {
        if (!active) {
            return 0.0f;
        }
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // In another dimension the flash stays active, and it can show again on return if it has
        // not expired.
        if (level == null || !sameDimension(level)) {
            return 0.0f;
        }
        float elapsed = (System.nanoTime() - startNanos) / 1_000_000_000.0f;
        if (elapsed >= durationSeconds) {
            active = false;
            return 0.0f;
        }
        float t = elapsed / durationSeconds;
        // Half a sine wave over the duration: 0 at the start and end, peaking at the midpoint.
        float envelope = (float) Math.sin(t * Math.PI);
        // pulse stays within about 0.71..1.05, so the peak after the 1.05 factor is about 1.10,
        // under the 1.25 cap.
        float pulse = 0.88f + 0.12f * (float) Math.sin(elapsed * Math.PI * 3.1)
                + 0.05f * (float) Math.sin(elapsed * Math.PI * 7.3);
        return Mth.clamp(envelope * pulse * 1.05f, 0.0f, 1.25f);
    }

    public static float xAngle(Camera camera) {
        Vec2 rot = rotationToFlash(camera);
        return rot == null ? 0.0f : rot.x;
    }

    public static float yAngle(Camera camera) {
        Vec2 rot = rotationToFlash(camera);
        return rot == null ? 0.0f : rot.y;
    }

    private static Vec2 rotationToFlash(Camera camera) {
        // Expiry and dimension are not checked here, so the angles can be nonzero while intensity
        // is zero.
        if (!active || camera == null) {
            return null;
        }
        Vec3 eye = camera.position();
        Vec3 to = new Vec3(flashX - eye.x, flashY - eye.y, flashZ - eye.z);
        double len = to.length();
        // Within 0.05 blocks the direction is not well defined, so straight up is used instead.
        if (len < 0.05) {
            to = new Vec3(0.0, 1.0, 0.0);
        } else {
            to = to.scale(1.0 / len);
        }
        return to.rotation();
    }

    private static boolean sameDimension(ClientLevel level) {
        if (environment == 1) {
            return level.dimension() == Level.NETHER;
        }
        if (environment == 2) {
            return level.dimension() == Level.END;
        }
        return level.dimension() == Level.OVERWORLD;
    }
}
