/*
 * Each call refreshes ColorSaturation and ScreenBlur, then turns the shared desaturate post-effect
 * on when either needs it and off when neither does. It only changes the renderer's post-effect
 * when none is set or this one is already set, so a different effect set elsewhere is left in
 * place.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
import com.alsara.sempel.client.mixin.GameRendererAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;

public final class SaturationEffect {

    public static final Identifier POST_EFFECT_ID =
            AlsaraEvents.id("desaturate");

    private SaturationEffect() {
    }

    /** Управление пост-шейдером desaturate (монохром и/или размытие экрана). */
    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameRenderer == null || mc.level == null) {
            return;
        }
        GameRenderer renderer = mc.gameRenderer;
        GameRendererAccessor accessor = (GameRendererAccessor) renderer;

        Identifier current = accessor.alsara$getPostEffectId();
        // Both are updated before their needsPostEffect is read; ScreenBlur.tick is what expires a
        // finished blur.
        ColorSaturation.sample();
        ScreenBlur.tick();

        boolean need = ColorSaturation.needsPostEffect() || ScreenBlur.needsPostEffect();
        if (!need) {
            if (POST_EFFECT_ID.equals(current)) {
                renderer.clearPostEffect();
            }
            return;
        }
        // Another active post-effect is left alone rather than replaced.
        if (current != null && !POST_EFFECT_ID.equals(current)) {
            return;
        }
        if (!POST_EFFECT_ID.equals(current)) {
            accessor.alsara$invokeSetPostEffect(POST_EFFECT_ID);
        }
    }
}
