/*
 * Holds a brightness in 0..1 that sample moves toward a target at a fixed rate per second, using
 * wall-clock time between calls. apply sets the target and the rate, reset returns to full
 * brightness, and darkness reports the inverse. blendArgb pulls a color toward a dark tint by a
 * given amount. The step is based on measured time, so calling sample more often does not speed up
 * the change.
 */
package com.alsara.sempel.client;

/**
 * Клиентская «погодная» яркость: линейная интерполяция к цели с заданной скоростью
 * (в секунду) между кадрами/тиками.
 */
public final class SkyAtmosphere {

    private static float current = 1.0f;
    private static float target = 1.0f;
    private static float speedPerSecond = 0.0f;
    /**
     * Time of the last sample or apply; the next sample measures its step from here.
     */
    private static long lastNanos = System.nanoTime();

    private SkyAtmosphere() {
    }

    /**
     * @param targetBrightness 0 = полная тьма, 1 = как сейчас (нет погодной коррекции).
     * @param speed units/sec, насколько быстро смещаемся к цели.
     */
    public static void apply(float targetBrightness, float speed) {
        target = clamp01(targetBrightness);
        speedPerSecond = Math.max(0.0f, speed);
        // Zero speed means an immediate jump to the target.
        if (speedPerSecond <= 0.0f) {
            current = target;
        }
        // Resetting the clock stops the first sample after apply from counting time from before
        // the call.
        lastNanos = System.nanoTime();
    }

    public static void reset() {
        current = 1.0f;
        target = 1.0f;
        speedPerSecond = 0.0f;
        lastNanos = System.nanoTime();
    }

    public static float sample() {
        long now = System.nanoTime();
        float dt = (now - lastNanos) / 1_000_000_000.0f;
        lastNanos = now;
        if (dt < 0.0f) {
            dt = 0.0f;
        }
        // Caps a step at 0.25 s, so a long gap between calls moves brightness by at most
        // speed*0.25; e.g. at speed 2 one call moves it at most 0.5.
        if (dt > 0.25f) {
            dt = 0.25f;
        }
        if (speedPerSecond <= 0.0f) {
            current = target;
            return current;
        }
        float delta = target - current;
        if (Math.abs(delta) < 0.0001f) {
            current = target;
            return current;
        }
        float step = speedPerSecond * dt;
        // Snaps to the target instead of overshooting when it is within one step.
        if (Math.abs(delta) <= step) {
            current = target;
        } else {
            current += Math.signum(delta) * step;
        }
        return current;
    }

    public static float current() {
        return current;
    }

    /** 0 = норма, 1 = тьма. */
    public static float darkness() {
        // Calls sample, so it also advances the interpolation.
        return 1.0f - sample();
    }

    /**
     * @param darkness 0 = без затемнения, 1 = полная тьма.
     */
    public static int blendArgb(int argb, float darkness) {
        if (darkness <= 0.001f) {
            return argb;
        }
        // Near full darkness the blend is skipped and a constant color with the original alpha is
        // returned.
        if (darkness >= 0.999f) {
            int a = (argb >>> 24) & 0xFF;
            return (a << 24) | 0x140000 | 0x1400 | 0x1A;
        }
        float t = clamp01(darkness);
        int a = (argb >>> 24) & 0xFF;
        float r = ((argb >>> 16) & 0xFF) / 255.0f;
        float g = ((argb >>> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        float tr = 0.08f;
        float tg = 0.08f;
        float tb = 0.10f;
        // Linear blend per channel toward the tint; e.g. red 1.0 at t=0.5 becomes 0.54, stored as
        // 138. Alpha is kept unchanged.
        r += (tr - r) * t;
        g += (tg - g) * t;
        b += (tb - b) * t;
        return (a << 24)
                | (Math.round(r * 255.0f) << 16)
                | (Math.round(g * 255.0f) << 8)
                | Math.round(b * 255.0f);
    }

    private static float clamp01(float v) {
        return Math.max(0.0f, Math.min(1.0f, v));
    }
}
