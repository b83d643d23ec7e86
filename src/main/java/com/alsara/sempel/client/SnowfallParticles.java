/*
 * Spawns client-side snowflake particles around the player each tick from two smoothed levels: a
 * base snowfall and a wind-driven blizzard. set stores targets clamped to 0..100, and tick eases
 * the current levels toward them and turns each level into a spawn count. spawnFlake places each
 * flake at a random point in a box above the player and skips spots without sky access. clear
 * zeroes the targets and the current levels at once, while set makes a change fade in or out.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
import com.alsara.sempel.client.mixin.ParticleAccessor;
import com.alsara.sempel.client.mixin.SingleQuadParticleAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * Клиентские частицы снега: density задаёт базовый снегопад,
 * blizzard добавляет быстрые хлопья, которые несёт боком ветер.
 * Все параметры масштабируются 0-100 и интерполируются сами, чтобы переключение было плавным.
 */
public final class SnowfallParticles {

    /**
     * Base horizontal half-width of the spawn square; tick widens it with density.
     */
    private static final float RADIUS = 16.0f;
    private static final float SPAWN_HEIGHT_MIN = 12.0f;
    private static final float SPAWN_HEIGHT_MAX = 24.0f;
    private static final float SPAWNS_PER_DENSITY = 8.0f;
    private static final int SNOW_SPAWN_CAP = 96;
    private static final int BLIZZARD_SPAWN_CAP = 80;
    private static final float MAX_VALUE = 100.0f;

    private static float targetDensity;
    private static float currentDensity;
    private static float targetBlizzard;
    private static float currentBlizzard;

    private SnowfallParticles() {
    }

    public static void set(float density, float blizzard) {
        float d = Mth.clamp(density, 0.0f, MAX_VALUE);
        float b = Mth.clamp(blizzard, 0.0f, MAX_VALUE);
        // Logs only when a target actually changes, so repeated identical updates produce no log
        // lines.
        if (Math.abs(d - targetDensity) > 0.0001f || Math.abs(b - targetBlizzard) > 0.0001f) {
            AlsaraEvents.LOGGER.info("Snow density {} blizzard {}", d, b);
        }
        targetDensity = d;
        targetBlizzard = b;
    }

    public static void setDensity(float value) {
        set(value, targetBlizzard);
    }

    public static void clear() {
        targetDensity = 0.0f;
        currentDensity = 0.0f;
        targetBlizzard = 0.0f;
        currentBlizzard = 0.0f;
    }

    public static void tick() {
        // Smoothing runs before the level, player and pause checks, so levels keep moving toward
        // their targets even while nothing spawns.
        currentDensity = approach(currentDensity, targetDensity);
        currentBlizzard = approach(currentBlizzard, targetBlizzard);
        if (currentDensity <= 0.001f && currentBlizzard <= 0.001f) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        Player player = mc.player;
        // No flakes are spawned while paused or without a world.
        if (level == null || player == null || mc.isPaused()) {
            return;
        }

        RandomSource random = player.getRandom();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        double px = player.getX();
        double py = player.getY();
        double pz = player.getZ();

        if (currentDensity > 0.001f) {
            // The budget is 8 flakes per density unit, capped at 96; e.g. density 5 gives 40 per
            // tick, and density 12 or more hits the cap.
            int spawns = spawnCount(currentDensity * SPAWNS_PER_DENSITY, SNOW_SPAWN_CAP, random);
            // Lifetime drops by one tick per density unit, from 200 down to a floor of 40.
            int life = Mth.clamp(200 - (int) currentDensity, 40, 200);
            // The radius grows by up to 3.2 blocks, reached at density 40 and above.
            float radius = RADIUS + Math.min(currentDensity, 40.0f) * 0.08f;
            for (int i = 0; i < spawns; i++) {
                spawnFlake(mc, level, random, mutable, px, py, pz, radius,
                        SPAWN_HEIGHT_MIN, SPAWN_HEIGHT_MAX,
                        (random.nextDouble() - 0.5) * 0.04,
                        -0.05 - random.nextDouble() * 0.04,
                        (random.nextDouble() - 0.5) * 0.04,
                        life,
                        0.03f, 0.04f,
                        0.28f);
            }
        }

        if (currentBlizzard > 0.001f) {
            float t = currentBlizzard / MAX_VALUE;
            // The wind direction turns slowly with game time, one radian every 180 ticks.
            double angle = level.getGameTime() / 180.0;
            // Wind speed ranges from just over 0.18 at a faint blizzard to 0.80 at blizzard 100.
            double wind = 0.18 + t * 0.62;
            double vx = Math.cos(angle) * wind;
            double vz = Math.sin(angle) * wind;
            // 6 flakes per unit, capped at 80, which is reached at about blizzard 13.3.
            int spawns = spawnCount(currentBlizzard * 6.0f, BLIZZARD_SPAWN_CAP, random);
            // At blizzard 100 (t=1) the lifetime is 50 ticks; weaker blizzards approach 90.
            int life = Mth.clamp(90 - (int) (t * 40.0f), 35, 90);
            float radius = 18.0f + t * 6.0f;
            for (int i = 0; i < spawns; i++) {
                double jitter = 0.04;
                spawnFlake(mc, level, random, mutable, px, py, pz, radius,
                        3.0f, 16.0f,
                        vx + (random.nextDouble() - 0.5) * jitter,
                        -0.02 - random.nextDouble() * 0.05,
                        vz + (random.nextDouble() - 0.5) * jitter,
                        life,
                        0.04f, 0.06f,
                        0.12f);
            }
        }
    }

    private static void spawnFlake(Minecraft mc, ClientLevel level, RandomSource random,
            BlockPos.MutableBlockPos mutable, double px, double py, double pz, float radius,
            float yMin, float yMax, double vx, double vy, double vz,
            int lifetime, float sizeMin, float sizeRange, float gravity) {
        double x = px + (random.nextDouble() * 2.0 - 1.0) * radius;
        double z = pz + (random.nextDouble() * 2.0 - 1.0) * radius;
        double y = py + yMin + random.nextDouble() * (yMax - yMin);
        mutable.set(Mth.floor(x), Mth.floor(y), Mth.floor(z));
        // Spots under a roof or overhang get no flake.
        if (!level.canSeeSky(mutable)) {
            return;
        }

        Particle particle = mc.particleEngine.createParticle(ParticleTypes.SNOWFLAKE, x, y, z, vx, vy, vz);
        // createParticle can return null; the flake is then skipped.
        if (particle == null) {
            return;
        }
        // Adds a random extra of up to a quarter of the lifetime; max(1, ...) keeps the nextInt
        // bound positive for short lifetimes.
        particle.setLifetime(lifetime + random.nextInt(Math.max(1, lifetime / 4)));
        // The velocity is set again after creation, so it replaces whatever starting speed the
        // particle chose.
        particle.setParticleSpeed(vx, vy, vz);
        ((ParticleAccessor) particle).alsara$setGravity(gravity);
        // Only quad particles have a size to set.
        if (particle instanceof SingleQuadParticle) {
            float size = sizeMin + random.nextFloat() * sizeRange;
            ((SingleQuadParticleAccessor) particle).alsara$setQuadSize(size);
        }
    }

    /**
     * The whole part of the budget always spawns, and the fraction becomes the chance of one more;
     * e.g. a budget of 2.3 yields 3 flakes 30% of the time and 2 otherwise, averaging 2.3.
     */
    private static int spawnCount(float budget, int cap, RandomSource random) {
        float clamped = Math.min(budget, cap);
        int spawns = (int) clamped;
        if (random.nextFloat() < clamped - spawns) {
            spawns++;
        }
        return spawns;
    }

    /**
     * Moves 14% of the remaining gap each tick and snaps once the gap is under 0.0005; e.g. going
     * from 0 to 100 it reaches about 53 after 5 ticks.
     */
    private static float approach(float current, float target) {
        float diff = target - current;
        if (Math.abs(diff) < 0.0005f) {
            return target;
        }
        return current + diff * 0.14f;
    }
}
