/*
 * Generates a setter for SingleQuadParticle's private quadSize field, letting callers resize a
 * particle's rendered quad after it has been created.
 */
package com.alsara.sempel.client.mixin;

import net.minecraft.client.particle.SingleQuadParticle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SingleQuadParticle.class)
public interface SingleQuadParticleAccessor {
    @Accessor("quadSize")
    void alsara$setQuadSize(float quadSize);
}
