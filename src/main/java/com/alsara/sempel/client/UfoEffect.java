/*
 * Drives one client-side UFO at a time, held entirely in static state: start fades it in at a
 * network position, move feeds further positions, stop fades it out and clear resets everything.
 * Each frame submit advances the fade, picks a position and draws a translucent model scaled by
 * the fade; when a fade-out completes, updateAlpha calls clear. The position either snaps to a
 * player found by followId or eases toward a target extrapolated from recent network updates. A
 * looping sound is created by start and replaced by tick or start whenever it has stopped.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class UfoEffect {
    private static final Identifier TEXTURE =
            AlsaraEvents.id("textures/entity/ufo.png");

    private static final float DEFAULT_FADE = 2.0F;
    private static final float SIZE = 5.0F;

    /**
     * Built lazily on the first submit that gets past the fade check, then reused.
     */
    private static @Nullable UfoModel model;
    /**
     * The single looping sound; stopLoop drops it and ensureLoop replaces it once it has stopped.
     */
    private static @Nullable UfoLoopSound loop;

    private static boolean active;
    /**
     * Dimension code read by sameDimension; submit draws nothing while the client's level is a
     * different dimension.
     */
    private static byte environment;
    private static @Nullable UUID followId;
    /**
     * Last position received from the network, timestamped by lastMoveNanos and extended by the
     * velocity fields in currentPos.
     */
    private static double targetX;
    private static double targetY;
    private static double targetZ;
    private static long lastMoveNanos;
    /**
     * Position actually drawn; only meaningful while displayValid, which also makes position
     * return it instead of an extrapolation.
     */
    private static double displayX;
    private static double displayY;
    private static double displayZ;
    private static boolean displayValid;
    private static long lastFrameNanos;

    private static float fadeSeconds = DEFAULT_FADE;
    /**
     * Current opacity, eased from fromAlpha to toAlpha over fadeSeconds starting at
     * fadeStartNanos.
     */
    private static float alpha;
    private static float fromAlpha;
    private static float toAlpha;
    private static long fadeStartNanos;
    private static boolean fadingOut;

    private UfoEffect() {
    }

    /**
     * Velocity is zeroed and the drawn position is placed straight at the new point, so nothing
     * glides in from an old spot. The fade starts from the current alpha, so a start during a
     * fade-out reverses it smoothly, and the 0.05 second floor keeps the divisor in updateAlpha
     * above zero.
     */
    public static void start(UUID follow, byte env, double x, double y, double z, float fadeSec) {
        followId = follow;
        environment = env;
        setNetworkPos(x, y, z, false);
        displayX = x;
        displayY = y;
        displayZ = z;
        displayValid = true;
        lastFrameNanos = System.nanoTime();
        beginFade(Math.max(0.05F, fadeSec), 1.0F);
        active = true;
        ensureLoop();
        AlsaraEvents.LOGGER.info("UFO start follow={} @ {},{},{}", follow, x, y, z);
    }

    /**
     * Ignored until start has run; each accepted update re-estimates velocity from the previous
     * one.
     */
    public static void move(byte env, double x, double y, double z) {
        if (!active) {
            return;
        }
        environment = env;
        setNetworkPos(x, y, z, true);
    }

    /**
     * Only begins the fade-out; the state is cleared later by updateAlpha once that fade reaches
     * its end.
     */
    public static void stop(float fadeSec) {
        if (!active) {
            return;
        }
        beginFade(Math.max(0.05F, fadeSec), 0.0F);
    }

    public static void clear() {
        active = false;
        fadingOut = false;
        followId = null;
        alpha = 0.0F;
        fromAlpha = 0.0F;
        toAlpha = 0.0F;
        displayValid = false;
        velX = velY = velZ = 0.0;
        stopLoop();
    }

    public static boolean isActive() {
        return active;
    }

    public static float fadeAlpha() {
        return alpha;
    }

    public static boolean isInThisDimension(ClientLevel level) {
        return sameDimension(level);
    }

    /**
     * Used by the sound outside rendering: with no level loaded it returns the raw network target.
     */
    public static Vec3 positionNow() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null) {
            return new Vec3(targetX, targetY, targetZ);
        }
        return position(level, 1.0F);
    }

    public static Vec3 position(ClientLevel level, float partialTick) {
        if (displayValid) {
            return new Vec3(displayX, displayY, displayZ);
        }
        return currentPos(level, partialTick);
    }

    /**
     * Keeps a loop playing while active by letting ensureLoop replace one that has stopped.
     */
    public static void tick() {
        if (active) {
            ensureLoop();
        }
    }

    public static void submit(
            PoseStack poseStack,
            LevelRenderState levelRenderState,
            SubmitNodeCollector output) {
        if (!active) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || !sameDimension(level)) {
            return;
        }

        float partialTick = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // updateAlpha can call clear when a fade-out ends, so active is checked again right after;
        // below 0.01 opacity the model is skipped.
        updateAlpha();
        if (!active || alpha <= 0.01F) {
            return;
        }

        Vec3 pos = smoothedPos(level, partialTick);
        Vec3 cam = levelRenderState.cameraRenderState.pos;

        // Grows with opacity: alpha 0.5 gives 5 × (0.2 + 0.4) = 3.0 and full alpha gives 5.0, so a
        // fading UFO shrinks toward a fifth of its size.
        float scale = SIZE * (0.2F + 0.8F * alpha);

        if (model == null) {
            model = UfoModel.create();
        }

        poseStack.pushPose();
        // Rendering is camera-relative, so the model is moved by the world position minus the
        // camera position.
        poseStack.translate(pos.x - cam.x, pos.y - cam.y, pos.z - cam.z);
        poseStack.scale(scale, scale, scale);
        // Flips X and Y before the vertical offset, so that offset is applied in the flipped,
        // scaled space.
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        poseStack.translate(0.0F, -1.501F, 0.0F);

        // Full block and sky light, so the model is drawn at full brightness wherever it is.
        int light = LightCoordsUtil.pack(15, 15);
        // White tint whose alpha carries the fade into the translucent render type.
        int tint = ARGB.colorFromFloat(alpha, 1.0F, 1.0F, 1.0F);
        output.submitModel(
                model,
                Unit.INSTANCE,
                poseStack,
                RenderTypes.entityTranslucent(TEXTURE),
                light,
                OverlayTexture.NO_OVERLAY,
                tint,
                null,
                0,
                null);

        poseStack.popPose();
    }

    /**
     * Starting from the current alpha lets a new fade pick up mid-way through an earlier one.
     */
    private static void beginFade(float seconds, float target) {
        fromAlpha = alpha;
        toAlpha = target;
        fadeSeconds = seconds;
        fadeStartNanos = System.nanoTime();
        fadingOut = target <= 0.0F;
    }

    private static void updateAlpha() {
        float elapsed = (System.nanoTime() - fadeStartNanos) / 1_000_000_000.0F;
        float t = Mth.clamp(elapsed / fadeSeconds, 0.0F, 1.0F);
        // Smoothstep easing: t = 0.25 gives 0.0625 × 2.5 = 0.15625 and t = 0.5 gives 0.5, so the
        // fade starts and ends slowly.
        float smooth = t * t * (3.0F - 2.0F * t);
        alpha = fromAlpha + (toAlpha - fromAlpha) * smooth;

        // Only a completed fade-out clears; a completed fade-in just holds alpha at its target.
        if (t >= 1.0F && fadingOut) {
            clear();
        }
    }

    private static Vec3 currentPos(ClientLevel level, float partialTick) {
        // Extrapolates the target along the estimated velocity for at most 0.12 seconds since the
        // last update: at 10 blocks per second and 0.3 seconds without an update it moves 1.2
        // blocks ahead, not 3.
        double elapsed = Math.min(0.12, (System.nanoTime() - lastMoveNanos) / 1_000_000_000.0);
        return new Vec3(targetX + velX * elapsed, targetY + velY * elapsed, targetZ + velZ * elapsed);
    }

    private static Vec3 smoothedPos(ClientLevel level, float partialTick) {
        Player followed = findFollowed(level);
        Vec3 desired = followed != null
                ? interpolatedPlayerPos(followed, partialTick)
                : currentPos(level, partialTick);

        // A followed player is tracked exactly each frame, with no easing.
        if (followed != null) {
            displayX = desired.x;
            displayY = desired.y;
            displayZ = desired.z;
            displayValid = true;
            lastFrameNanos = System.nanoTime();
            return desired;
        }

        long now = System.nanoTime();
        // The first frame after a reset assumes 16 ms; clamping to 0..0.08 seconds keeps a long
        // frame from making the ease jump.
        double dt = lastFrameNanos == 0L ? 0.016 : (now - lastFrameNanos) / 1_000_000_000.0;
        lastFrameNanos = now;
        if (dt < 0.0) {
            dt = 0.0;
        }
        if (dt > 0.08) {
            dt = 0.08;
        }

        if (!displayValid) {
            displayX = desired.x;
            displayY = desired.y;
            displayZ = desired.z;
            displayValid = true;
            return desired;
        }

        // Frame-rate independent exponential easing at rate 14 per second: a 16 ms frame closes
        // about 20% of the gap, a clamped 80 ms frame about 67%.
        double a = 1.0 - Math.exp(-14.0 * dt);
        displayX += (desired.x - displayX) * a;
        displayY += (desired.y - displayY) * a;
        displayZ += (desired.z - displayZ) * a;
        return new Vec3(displayX, displayY, displayZ);
    }

    /**
     * The local player is checked first, then every player in the level; null when nothing is
     * followed or that player is not loaded.
     */
    private static Player findFollowed(ClientLevel level) {
        if (followId == null) {
            return null;
        }
        LocalPlayer self = Minecraft.getInstance().player;
        if (self != null && followId.equals(self.getUUID())) {
            return self;
        }
        for (AbstractClientPlayer player : level.players()) {
            if (followId.equals(player.getUUID())) {
                return player;
            }
        }
        return null;
    }

    private static Vec3 interpolatedPlayerPos(Player player, float partialTick) {
        if (player instanceof LocalPlayer) {
            return player.getPosition(partialTick);
        }
        // For other players the previous coordinate comes from xOld when it differs from the
        // current one by more than 1e-7, otherwise from xo, and is then interpolated by the
        // partial tick.
        double ox = Math.abs(player.xOld - player.getX()) > 1.0E-7
                ? player.xOld
                : player.xo;
        double oy = Math.abs(player.yOld - player.getY()) > 1.0E-7
                ? player.yOld
                : player.yo;
        double oz = Math.abs(player.zOld - player.getZ()) > 1.0E-7
                ? player.zOld
                : player.zo;
        return new Vec3(
                Mth.lerp(partialTick, ox, player.getX()),
                Mth.lerp(partialTick, oy, player.getY()),
                Mth.lerp(partialTick, oz, player.getZ()));
    }

    /**
     * Velocity in blocks per second, estimated in setNetworkPos, read by currentPos and zeroed by
     * clear.
     */
    private static double velX;
    private static double velY;
    private static double velZ;

    private static void setNetworkPos(double x, double y, double z, boolean estimateVelocity) {
        long now = System.nanoTime();
        // Velocity is the displacement since the previous update over its interval: 2 blocks in
        // 0.1 s gives 20 blocks per second. An interval of 1 ms or less, or 1 s or more, keeps the
        // old velocity, while a start or a first update zeroes it.
        if (estimateVelocity && lastMoveNanos != 0L) {
            double dt = (now - lastMoveNanos) / 1_000_000_000.0;
            if (dt > 0.001 && dt < 1.0) {
                velX = (x - targetX) / dt;
                velY = (y - targetY) / dt;
                velZ = (z - targetZ) / dt;
            }
        } else {
            velX = velY = velZ = 0.0;
        }
        targetX = x;
        targetY = y;
        targetZ = z;
        lastMoveNanos = now;
    }

    // Environment codes: 1 = Nether, 2 = End, anything else = Overworld.
    private static boolean sameDimension(ClientLevel level) {
        if (environment == 1) {
            return level.dimension() == Level.NETHER;
        }
        if (environment == 2) {
            return level.dimension() == Level.END;
        }
        return level.dimension() == Level.OVERWORLD;
    }

    /**
     * The existing loop is kept while it is neither marked stopped nor dropped by the sound
     * manager; otherwise a fresh instance is created and played.
     */
    private static void ensureLoop() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.getSoundManager() == null) {
            return;
        }

        if (loop != null && !loop.isStopped() && mc.getSoundManager().isActive(loop)) {
            return;
        }

        loop = new UfoLoopSound();
        mc.getSoundManager().play(loop);
    }

    /**
     * Marks the instance stopped and non-looping, asks the sound manager to stop it, then drops
     * the reference so the next ensureLoop creates a new one.
     */
    private static void stopLoop() {
        if (loop != null) {
            loop.requestStop();
            Minecraft mc = Minecraft.getInstance();
            if (mc.getSoundManager() != null) {
                mc.getSoundManager().stop(loop);
            }
            loop = null;
        }
    }
}
