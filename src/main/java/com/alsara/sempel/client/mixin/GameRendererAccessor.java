/*
 * Exposes GameRenderer's private postEffectId field for reading and its setPostEffect method for
 * calling, so callers can see which post effect is active and install another.
 */
package com.alsara.sempel.client.mixin;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {

    @Accessor("postEffectId")
    Identifier alsara$getPostEffectId();

    @Invoker("setPostEffect")
    void alsara$invokeSetPostEffect(Identifier postEffect);
}
