/*
 * HUD element, registered after the hotbar, that draws a thermometer frame in the bottom-right
 * corner from a body temperature passed to setBodyCelsius. The shared INSTANCE holds the latest
 * value, a smoothed display value, an appear-animation age and a short-lived heating or cooling
 * trend. Each render advances these by real elapsed time, picks a frame and overlays a tinted
 * arrow while a trend is held. NaN or clear hides the element and resets the trend history.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;

/**
 * Термометр в правом нижнем углу экрана: 15 кадров (-10°C … +45°C).
 * Показание плавно догоняет новое значение; при быстром изменении температуры
 * на время показывается стрелка нагрева или остывания.
 */
public final class ThermometerHud implements HudElement {

    /**
     * Range mapped over the frames; values outside it clamp to the first or last frame.
     */
    private static final float TEMP_MIN = -10.0f;
    private static final float TEMP_MAX = 45.0f;
    private static final int FRAME_COUNT = 15;
    private static final int TEX_W = 16;
    private static final int TEX_H = 32;
    private static final int MARGIN_RIGHT = 8;
    private static final int MARGIN_BOTTOM = 8;
    private static final float APPEAR_SECONDS = 0.85f;

    /**
     * Filled by the static block below with names numbered 1..15.
     */
    private static final Identifier[] FRAMES = new Identifier[FRAME_COUNT];
    private static final Identifier ARROW_UP = AlsaraEvents.id("textures/gui/thermometer_indicator_up.png");
    private static final Identifier ARROW_DOWN = AlsaraEvents.id("textures/gui/thermometer_indicator_down.png");
    /** ≥ ~0.22°C/с — заметный нагрев; ≤ −0.22°C/с — остывание. */
    private static final float STRONG_RATE = 0.22f;
    private static final float TREND_HOLD_SECONDS = 2.2f;

    static {
        for (int i = 0; i < FRAME_COUNT; i++) {
            FRAMES[i] = AlsaraEvents.id("textures/gui/thermometer_indicator_" + (i + 1) + ".png");
        }
    }

    private static final ThermometerHud INSTANCE = new ThermometerHud();

    /**
     * Null while hidden; rendering returns early in that case.
     */
    private Float bodyCelsius;
    private float displayCelsius;
    private boolean hasSample;
    private float lastSampleCelsius;
    private long lastSampleNanos;
    private int trend;
    private float trendHold;
    /**
     * Negative means no appear animation is running; values in 0..0.85 are its progress in
     * seconds.
     */
    private float appearAge = -1.0f;

    private ThermometerHud() {
    }

    public static void register() {
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.HOTBAR,
                AlsaraEvents.id("thermometer"),
                INSTANCE
        );
    }

    public static void setBodyCelsius(float celsius) {
        if (Float.isNaN(celsius)) {
            INSTANCE.clearState();
            return;
        }
        // The first value after hiding snaps the display and restarts the appear animation with no
        // trend.
        boolean wasHidden = INSTANCE.bodyCelsius == null;
        // updateTrend runs before bodyCelsius is set, so it still sees whether the element was
        // hidden.
        INSTANCE.updateTrend(celsius, wasHidden);
        INSTANCE.bodyCelsius = celsius;
        if (wasHidden) {
            INSTANCE.displayCelsius = celsius;
            INSTANCE.appearAge = 0f;
            INSTANCE.trend = 0;
            INSTANCE.trendHold = 0f;
        }
    }

    public static void clear() {
        INSTANCE.clearState();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Float body = bodyCelsius;
        if (body == null) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null || mc.player.isSpectator()) {
            return;
        }

        // Real-time delta ticks are converted to seconds at 20 ticks per second.
        float dt = deltaTracker.getRealtimeDeltaTicks() / 20.0f;
        if (appearAge >= 0.0f && appearAge < APPEAR_SECONDS) {
            appearAge = Math.min(APPEAR_SECONDS, appearAge + dt);
        }
        // Exponential smoothing that is independent of frame rate; e.g. at dt 0.05 s the display
        // closes about 0.39 of the gap.
        float follow = 1.0f - (float) Math.exp(-10.0 * dt);
        displayCelsius += (body - displayCelsius) * follow;
        if (trendHold > 0f) {
            trendHold = Math.max(0f, trendHold - dt);
            if (trendHold <= 0f) {
                trend = 0;
            }
        }

        // t is 1 whenever no appear animation is running.
        float t = appearAge < 0f ? 1.0f : Mth.clamp(appearAge / APPEAR_SECONDS, 0.0f, 1.0f);
        float ease = 1.0f - (float) Math.pow(1.0f - t, 3.0);
        // Adds a slight overshoot to the ease-out; e.g. at t=0.5 ease is 0.875, bounce is about
        // 1.026 and scale is about 0.90.
        float bounce = 1.0f + 0.55f * (float) Math.sin(ease * Math.PI) * (1.0f - ease);
        float scale = ease * bounce;
        // The thermometer starts 28 pixels right and about 10 pixels down, then slides into place.
        float slide = (1.0f - ease) * 28.0f;

        int drawW = Math.max(1, Math.round(TEX_W * scale));
        int drawH = Math.max(1, Math.round(TEX_H * scale));
        int x = graphics.guiWidth() - drawW - MARGIN_RIGHT + Math.round(slide);
        int y = graphics.guiHeight() - drawH - MARGIN_BOTTOM + Math.round(slide * 0.35f);

        int frame;
        // During the first 55% of the appear animation the frames sweep upward from the first;
        // after that the frame follows the smoothed temperature.
        if (t < 0.55f) {
            frame = Mth.clamp((int) ((t / 0.55f) * FRAME_COUNT), 0, FRAME_COUNT - 1);
        } else {
            frame = tempToFrame(displayCelsius);
        }
        graphics.blit(
                FRAMES[frame],
                x,
                y,
                x + drawW,
                y + drawH,
                0.0f,
                1.0f,
                0.0f,
                1.0f
        );

        // The arrow shows only after the appear animation ends and while the hold lasts.
        if (t >= 1.0f && trend != 0 && trendHold > 0f) {
            // The arrow fades out over the last 0.35 s of the hold.
            float fade = Mth.clamp(trendHold / 0.35f, 0.0f, 1.0f);
            float pulse = 0.62f + 0.38f * (0.5f + 0.5f * Mth.sin(trendHold * 10f));
            int tint = ARGB.colorFromFloat(fade * pulse, 1f, 1f, 1f);
            Identifier arrow = trend > 0 ? ARROW_UP : ARROW_DOWN;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    arrow,
                    x,
                    y,
                    0f,
                    0f,
                    drawW,
                    drawH,
                    TEX_W,
                    TEX_H,
                    tint
            );
        }

        // The animation is ended after the render in which it reached full, so that render still
        // draws at t=1.
        if (appearAge >= APPEAR_SECONDS) {
            appearAge = -1.0f;
        }
    }

    static int tempToFrame(float celsius) {
        float t = Mth.clamp((celsius - TEMP_MIN) / (TEMP_MAX - TEMP_MIN), 0.0f, 1.0f);
        // e.g. 20°C gives t=30/55≈0.545, and 0.545*14≈7.64 rounds to frame 8.
        return Mth.clamp(Math.round(t * (FRAME_COUNT - 1)), 0, FRAME_COUNT - 1);
    }

    private void updateTrend(float celsius, boolean wasHidden) {
        long now = System.nanoTime();
        // A rate needs an earlier sample taken while the element was visible.
        if (!wasHidden && hasSample && lastSampleNanos != 0L) {
            double elapsed = (now - lastSampleNanos) / 1_000_000_000.0;
            // Rates are measured only for gaps between 0.2 and 5 s, but every sample becomes the
            // new baseline; e.g. a 0.5°C rise over 2 s is 0.25°C/s, which sets an upward trend
            // held for 2.2 s.
            if (elapsed > 0.2 && elapsed < 5.0) {
                float rate = (celsius - lastSampleCelsius) / (float) elapsed;
                if (rate >= STRONG_RATE) {
                    trend = 1;
                    trendHold = TREND_HOLD_SECONDS;
                } else if (rate <= -STRONG_RATE) {
                    trend = -1;
                    trendHold = TREND_HOLD_SECONDS;
                }
            }
        }
        lastSampleCelsius = celsius;
        lastSampleNanos = now;
        hasSample = true;
    }

    private void clearState() {
        bodyCelsius = null;
        appearAge = -1.0f;
        hasSample = false;
        trend = 0;
        trendHold = 0f;
        // Zero marks a missing timestamp, which updateTrend checks before computing a rate.
        lastSampleNanos = 0L;
    }
}
