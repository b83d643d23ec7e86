/*
 * Generates a setter for Particle's private gravity field, so callers can change a particle's
 * gravity after the particle has been constructed.
 */
package com.alsara.sempel.client.mixin;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Particle.class)
public interface ParticleAccessor {
    @Accessor("gravity")
    void alsara$setGravity(float gravity);
}
