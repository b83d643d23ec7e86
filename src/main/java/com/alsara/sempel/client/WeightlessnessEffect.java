/*
 * Drives a client-side floating-debris effect. start fills a shared list of specks around the
 * player, using random numbers and the ground under each spot, and tick advances every speck's age
 * and redraws it. No particle lives long: each tick spawns a fresh, motionless, gravity-free
 * vanilla particle at the speck's computed position, so a speck is seen as a chain of brief
 * particles. A speck leaves the list once its rise, hang and fall are done, and clear empties the
 * list at once.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
import com.alsara.sempel.client.mixin.ParticleAccessor;
import com.alsara.sempel.client.mixin.SingleQuadParticleAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Vanilla block, dust, ash and spark particles around the player, spawned in loose clusters plus scattered
 * specks. Three phases: rise, a hang that bobs in place, then a brief drop back to the floor before vanishing.
 */
public final class WeightlessnessEffect {

    /**
     * Upper bound on specks per start; clusters stop adding at this count, and scattered specks
     * fill the rest up to it exactly.
     */
    private static final int SPECK_COUNT = 95;
    /**
     * Half the side, in blocks, of the square around the player where scattered specks land;
     * cluster centres use 85% of it.
     */
    private static final float RADIUS = 12.0F;

    /**
     * Dust options shared by every speck of the matching kind; the float is the dust scale given
     * to the vanilla option.
     */
    private static final DustParticleOptions DUST_DIRT = new DustParticleOptions(0x6B4E2E, 0.55F);
    private static final DustParticleOptions DUST_STONE = new DustParticleOptions(0x8A8A8A, 0.5F);
    private static final DustParticleOptions DUST_SAND = new DustParticleOptions(0xC2B280, 0.5F);
    private static final DustParticleOptions DUST_SOOT = new DustParticleOptions(0x3A3A3A, 0.4F);
    private static final DustParticleOptions DUST_CLAY = new DustParticleOptions(0x9A7B6A, 0.48F);

    /**
     * Live specks, shared by start, tick and clear; start fills it and tick ages specks and
     * removes finished ones.
     */
    private static final List<Speck> SPECKS = new ArrayList<>();

    private WeightlessnessEffect() {
    }

    /**
     * Any non-positive argument turns the call into a stop. Without a level or player it returns
     * early, leaving the current specks in place.
     */
    public static void start(float riseSeconds, float height, float hangSeconds) {
        if (riseSeconds <= 0.0F || height <= 0.0F || hangSeconds <= 0.0F) {
            clear();
            AlsaraEvents.LOGGER.info("Weightless stop");
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        Player player = mc.player;
        if (level == null || player == null) {
            return;
        }

        // Replaces any running effect rather than adding to it.
        clear();
        RandomSource random = player.getRandom();
        double px = player.getX();
        double pz = player.getZ();

        // 5 to 8 clusters of 8 to 19 specks each allow up to 152 attempts, but the size check ends
        // cluster filling once 95 specks exist.
        int clusters = 5 + random.nextInt(4);
        for (int c = 0; c < clusters; c++) {
            double cx = px + (random.nextDouble() * 2.0D - 1.0D) * RADIUS * 0.85D;
            double cz = pz + (random.nextDouble() * 2.0D - 1.0D) * RADIUS * 0.85D;
            int inCluster = 8 + random.nextInt(12);
            for (int i = 0; i < inCluster && SPECKS.size() < SPECK_COUNT; i++) {
                double ang = random.nextDouble() * Math.PI * 2.0D;
                // The product of two uniform values leans toward zero, packing specks near the
                // cluster centre; the offset never reaches 2.8 blocks.
                double dist = random.nextDouble() * random.nextDouble() * 2.8D;
                addSpeck(level, random, cx + Math.cos(ang) * dist, cz + Math.sin(ang) * dist, riseSeconds, height, hangSeconds);
            }
        }
        // Scatters the remainder uniformly over the square, not over a disc.
        while (SPECKS.size() < SPECK_COUNT) {
            double x = px + (random.nextDouble() * 2.0D - 1.0D) * RADIUS;
            double z = pz + (random.nextDouble() * 2.0D - 1.0D) * RADIUS;
            addSpeck(level, random, x, z, riseSeconds, height, hangSeconds);
        }

        AlsaraEvents.LOGGER.info(
                "Weightless start rise={} height={} hang={} specks={}",
                riseSeconds,
                height,
                hangSeconds,
                SPECKS.size());
    }

    /**
     * Builds one speck with its own randomized timing, height and sway around the given spot,
     * resting on the ground there.
     */
    private static void addSpeck(ClientLevel level, RandomSource random, double x, double z, float riseSeconds, float height, float hangSeconds) {
        int bx = Mth.floor(x);
        int bz = Mth.floor(z);
        // MOTION_BLOCKING gives the first Y above the top blocking block, so gy - 1 is the surface
        // block, clamped to the world floor.
        int gy = level.getHeight(Heightmap.Types.MOTION_BLOCKING, bx, bz);
        BlockPos under = new BlockPos(bx, Math.max(level.getMinY(), gy - 1), bz);
        BlockState ground = level.getBlockState(under);

        Speck s = new Speck();
        s.baseX = x + (random.nextDouble() - 0.5D) * 0.35D;
        s.baseZ = z + (random.nextDouble() - 0.5D) * 0.35D;
        s.groundY = gy + 0.02D + random.nextDouble() * 0.25D;
        // Each speck scales the shared timings: a rise of 2 s gives 1.4 to 2.5 s, and a height of
        // 4 gives 2.2 to 5.0 blocks.
        s.riseSeconds = riseSeconds * (0.7F + random.nextFloat() * 0.55F);
        s.height = height * (0.55F + random.nextFloat() * 0.7F);
        s.hangSeconds = hangSeconds * (0.85F + random.nextFloat() * 0.3F);
        // The fall lasts 55 to 90% of this speck's rise but never less than 0.45 s; a rise of 1.4
        // s gives 0.77 to 1.26 s.
        s.fallSeconds = Math.max(0.45F, s.riseSeconds * (0.55F + random.nextFloat() * 0.35F));
        // A negative starting age staggers specks by up to 0.8 s, so they do not all lift at once.
        s.age = -random.nextFloat() * 0.8F;
        s.wobblePhase = random.nextFloat() * (float) (Math.PI * 2.0F);
        s.wobbleSpeed = 0.8F + random.nextFloat() * 2.4F;
        s.driftAmp = 0.04F + random.nextFloat() * 0.12F;
        s.kind = Kind.pick(random, ground);
        s.size = s.kind.baseSize * (0.75F + random.nextFloat() * 0.6F);
        // When the ground is air, dirt is used for the block-chunk particle; the kind was already
        // picked from the raw state.
        s.blockState = ground.isAir() ? Blocks.DIRT.defaultBlockState() : ground;
        SPECKS.add(s);
    }

    public static void clear() {
        SPECKS.clear();
    }

    /**
     * Each call moves every speck one step and spawns its particle. Nothing happens while the game
     * is paused or when there is no level or player.
     */
    public static void tick() {
        if (SPECKS.isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || mc.player == null || mc.isPaused()) {
            return;
        }

        // Age is kept in seconds, so this step assumes one call per 20 Hz game tick.
        float dt = 0.05F;
        Iterator<Speck> it = SPECKS.iterator();
        while (it.hasNext()) {
            Speck s = it.next();
            s.age += dt;
            if (s.age < 0.0F) {
                // While still waiting, a speck shows on the ground only in roughly its last three
                // steps before lifting, when its age is above -0.15.
                if (s.age > -0.15F) {
                    spawnVisual(mc, s, s.baseX, s.groundY, s.baseZ);
                }
                continue;
            }

            float riseEnd = s.riseSeconds;
            float hangEnd = riseEnd + s.hangSeconds;
            float fallEnd = hangEnd + s.fallSeconds;

            // Removing through the iterator keeps the loop valid while the shared list shrinks.
            if (s.age >= fallEnd) {
                it.remove();
                continue;
            }

            double x = s.baseX;
            double z = s.baseZ;
            double y;
            if (s.age < riseEnd) {
                float t = Mth.clamp(s.age / s.riseSeconds, 0.0F, 1.0F);
                // Ease-out cubic gives a fast start and a gentle arrival: halfway through the rise
                // (t = 0.5) the speck is already at 87.5% of its height. Sway grows with the same
                // ease, so it starts from the base point.
                float ease = 1.0F - (float) Math.pow(1.0D - t, 3.0D);
                y = s.groundY + s.height * ease;
                x += Math.sin(s.age * 0.9D + s.wobblePhase) * s.driftAmp * ease;
                z += Math.cos(s.age * 0.7D + s.wobblePhase) * s.driftAmp * ease;
            } else if (s.age < hangEnd) {
                float hangT = s.age - riseEnd;
                // Two sines at different rates bob the speck up to 0.2 blocks around its hang
                // height, and sideways drift widens to 1.4 times its amplitude.
                double wobble = Math.sin(hangT * s.wobbleSpeed + s.wobblePhase) * 0.14D
                        + Math.sin(hangT * s.wobbleSpeed * 0.41D + s.wobblePhase * 2.1F) * 0.06D;
                y = s.groundY + s.height + wobble;
                x += Math.sin(s.age * 0.55D + s.wobblePhase) * s.driftAmp * 1.4D;
                z += Math.cos(s.age * 0.48D + s.wobblePhase * 1.3F) * s.driftAmp * 1.4D;
            } else {
                float t = Mth.clamp((s.age - hangEnd) / s.fallSeconds, 0.0F, 1.0F);
                // Quadratic ease-in speeds up the drop: at t = 0.5 the speck has covered only 25%
                // of the way down, and sway fades to zero as t reaches 1.
                float ease = t * t;
                double hangY = s.groundY + s.height;
                y = hangY + (s.groundY - hangY) * ease;
                x += Math.sin(s.age * 1.1D + s.wobblePhase) * s.driftAmp * (1.0F - t);
                z += Math.cos(s.age * 0.9D + s.wobblePhase) * s.driftAmp * (1.0F - t);
            }

            spawnVisual(mc, s, x, y, z);
        }

    }

    /**
     * Spawns one brief particle at the current position; if the engine returns null, this step
     * shows nothing.
     */
    private static void spawnVisual(Minecraft mc, Speck s, double x, double y, double z) {
        ParticleOptions options = s.kind.options(s.blockState);
        Particle particle = mc.particleEngine.createParticle(options, x, y, z, 0.0D, 0.0D, 0.0D);
        if (particle == null) {
            return;
        }
        // A lifetime of 2 to 4 ticks, with speed and gravity zeroed, keeps the particle where it
        // was placed until the next step spawns its successor.
        particle.setLifetime(s.kind.lifeTicks);
        particle.setParticleSpeed(0.0D, 0.0D, 0.0D);
        ((ParticleAccessor) particle).alsara$setGravity(0.0F);
        // Only the dust kinds take the per-speck size; the others keep their vanilla size.
        if (particle instanceof SingleQuadParticle quad && s.kind.resize) {
            ((SingleQuadParticleAccessor) quad).alsara$setQuadSize(s.size);
        }
    }

    /**
     * Each kind sets whether the quad size is overridden, its base size and its particle lifetime
     * in ticks.
     */
    private enum Kind {
        DIRT_DUST(true, 0.05F, 3),
        STONE_DUST(true, 0.045F, 3),
        SAND_DUST(true, 0.048F, 3),
        SOOT(true, 0.038F, 3),
        CLAY_DUST(true, 0.046F, 3),
        ASH_BITS(false, 0.06F, 4),
        WHITE_ASH(false, 0.055F, 4),
        MYCELIUM(false, 0.05F, 3),
        CRIT_PEBBLE(false, 0.07F, 2),
        BLOCK_CHUNK(false, 0.08F, 2);

        final boolean resize;
        final float baseSize;
        final int lifeTicks;

        Kind(boolean resize, float baseSize, int lifeTicks) {
            this.resize = resize;
            this.baseSize = baseSize;
            this.lifeTicks = lifeTicks;
        }

        /**
         * Dust and vanilla kinds return shared options; BLOCK_CHUNK builds a new one from the
         * speck's block on each call.
         */
        ParticleOptions options(BlockState ground) {
            return switch (this) {
                case DIRT_DUST -> DUST_DIRT;
                case STONE_DUST -> DUST_STONE;
                case SAND_DUST -> DUST_SAND;
                case SOOT -> DUST_SOOT;
                case CLAY_DUST -> DUST_CLAY;
                case ASH_BITS -> ParticleTypes.ASH;
                case WHITE_ASH -> ParticleTypes.WHITE_ASH;
                case MYCELIUM -> ParticleTypes.MYCELIUM;
                case CRIT_PEBBLE -> ParticleTypes.CRIT;
                case BLOCK_CHUNK -> new BlockParticleOption(ParticleTypes.BLOCK, ground);
            };
        }

        /**
         * Chooses a kind from the ground block's registry path. The checks run in order, so
         * sandstone matches sand before stone; a missing key becomes the empty string and gets the
         * general mix.
         */
        static Kind pick(RandomSource random, BlockState ground) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(ground.getBlock());
            String key = id != null ? id.getPath() : "";
            if (key.contains("sand") || key.contains("gravel")) {
                return random.nextBoolean() ? SAND_DUST : BLOCK_CHUNK;
            }
            if (key.contains("stone") || key.contains("cobble") || key.contains("deepslate")) {
                return switch (random.nextInt(3)) {
                    case 0 -> STONE_DUST;
                    case 1 -> CRIT_PEBBLE;
                    default -> BLOCK_CHUNK;
                };
            }
            if (key.contains("dirt") || key.contains("grass") || key.contains("podzol") || key.contains("mud")) {
                return switch (random.nextInt(4)) {
                    case 0 -> DIRT_DUST;
                    case 1 -> SOOT;
                    case 2 -> BLOCK_CHUNK;
                    default -> CLAY_DUST;
                };
            }
            // In the general mix, dirt dust comes up 2 times in 10 and each other kind 1 in 10; it
            // covers every unmatched block, such as air.
            return switch (random.nextInt(10)) {
                case 0, 1 -> DIRT_DUST;
                case 2 -> STONE_DUST;
                case 3 -> SAND_DUST;
                case 4 -> SOOT;
                case 5 -> ASH_BITS;
                case 6 -> WHITE_ASH;
                case 7 -> MYCELIUM;
                case 8 -> CRIT_PEBBLE;
                default -> BLOCK_CHUNK;
            };
        }
    }

    /**
     * Per-speck state: fixed values set in addSpeck, plus age, the only field tick changes.
     */
    private static final class Speck {
        double baseX;
        double baseZ;
        double groundY;
        float riseSeconds;
        float height;
        float hangSeconds;
        float fallSeconds;
        float age;
        float wobblePhase;
        float wobbleSpeed;
        float driftAmp;
        float size;
        Kind kind;
        BlockState blockState;
    }
}
