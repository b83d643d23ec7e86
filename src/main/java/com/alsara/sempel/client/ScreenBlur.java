/*
 * Time-based blur pulse: start records a duration, an intensity and a start time, and
 * currentRadius turns elapsed time into a radius that ramps up quickly and fades out slowly.
 * needsPostEffect reports whether a pulse is running. A pulse expires the first time currentRadius
 * is called after its duration has passed.
 */
package com.alsara.sempel.client;

public final class ScreenBlur {

    /** Радиус размытия (пиксели) при intensity=1. */
    private static final float RADIUS_PER_INTENSITY = 8.0f;
    private static final float MAX_RADIUS = 24.0f;

    private static boolean active;
    private static long startNanos;
    private static float durationSeconds;
    private static float intensity;

    private ScreenBlur() {
    }

    public static void start(float durationSeconds, float intensity) {
        // Non-positive values are ignored and leave any running pulse unchanged.
        if (durationSeconds <= 0.0f || intensity <= 0.0f) {
            return;
        }
        ScreenBlur.durationSeconds = durationSeconds;
        ScreenBlur.intensity = intensity;
        ScreenBlur.startNanos = System.nanoTime();
        ScreenBlur.active = true;
    }

    public static void clear() {
        active = false;
    }

    public static void tick() {
        // Called only for its side effect of clearing active once the duration has passed.
        currentRadius();
    }

    public static boolean needsPostEffect() {
        return active;
    }

    public static float currentRadius() {
        if (!active) {
            return 0.0f;
        }
        float t = (System.nanoTime() - startNanos) / 1_000_000_000.0f;
        if (t >= durationSeconds) {
            active = false;
            return 0.0f;
        }
        float progress = t / durationSeconds;
        float envelope = envelope(progress);
        // The radius is capped at 24, which intensity 3 reaches at the full envelope.
        return Math.min(MAX_RADIUS, intensity * RADIUS_PER_INTENSITY * envelope);
    }

    /** Быстрый вход в blur, долгий спад назад к резкости. */
    private static float envelope(float progress) {
        // Rises over the first 12% of progress and falls over the last 28%; e.g. at progress 0.06
        // fadeIn is 0.5, and at 0.86 fadeOut is smoothstep(0.5)=0.5.
        float fadeIn = smoothstep(progress / 0.12f);
        float fadeOut = smoothstep((1.0f - progress) / 0.28f);
        return Math.min(fadeIn, fadeOut);
    }

    private static float smoothstep(float x) {
        x = Math.max(0.0f, Math.min(1.0f, x));
        return x * x * (3.0f - 2.0f * x);
    }
}
