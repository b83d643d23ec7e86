/*
 * Plays a looping sound placed in the world at the UFO, with a volume that follows the effect's
 * fade opacity. Each tick it moves to UfoEffect's current position and marks itself stopped once
 * the effect is no longer active.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

final class UfoLoopSound extends AbstractSoundInstance implements TickableSoundInstance {
    static final Identifier SOUND_ID =
            AlsaraEvents.id("allen_obsirvation");

    private boolean stopped;

    UfoLoopSound() {
        super(SOUND_ID, SoundSource.NEUTRAL, SoundInstance.createUnseededRandom());
        this.looping = true;
        this.delay = 0;
        this.attenuation = Attenuation.LINEAR;
        this.relative = false;
        // Starts silent; canStartSilent lets playback begin at zero volume, and tick then raises
        // it to the fade alpha.
        this.volume = 0.0F;
        this.pitch = 1.0F;
        placeAt(UfoEffect.positionNow());
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean canStartSilent() {
        return true;
    }

    @Override
    public void tick() {
        if (!UfoEffect.isActive()) {
            requestStop();
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // In another dimension the loop keeps running muted rather than stopping, and a later tick
        // restores its volume.
        if (level == null || !UfoEffect.isInThisDimension(level)) {
            this.volume = 0.0F;
            return;
        }

        placeAt(UfoEffect.positionNow());
        this.volume = UfoEffect.fadeAlpha();
    }

    private void placeAt(Vec3 pos) {
        this.x = pos.x;
        this.y = pos.y;
        this.z = pos.z;
    }

    /**
     * Called by tick and by UfoEffect.stopLoop; isStopped then reports true and looping is
     * switched off.
     */
    void requestStop() {
        this.stopped = true;
        this.looping = false;
    }
}
