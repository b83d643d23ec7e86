/*
 * Builds a single payload type for three UFO commands, picked by the action byte. The START, MOVE
 * and STOP factories fill in only the fields their command uses and zero the rest. The
 * hand-written codec always writes every field in a fixed order, so each payload is the same size
 * whatever the action. A UUID is split into two longs on the way out and rebuilt by followId().
 */
package com.alsara.sempel.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: UFO control — start following an entity by UUID, move to a world point, or stop.
 */
public record UfoPayload(byte action, byte environment, long uuidMost, long uuidLeast,
                         double x, double y, double z, float fadeSeconds) implements CustomPacketPayload {

    /**
     * These three values are the only actions the factories produce, but the codec passes any byte
     * through unchanged.
     */
    public static final byte START = 0; // follow an entity
    public static final byte MOVE = 1;  // go to a world point
    public static final byte STOP = 2;  // fade out

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "ufo");
    public static final Type<UfoPayload> TYPE = new Type<>(ID);

    /**
     * The encoder and the decoder must list the fields in the same order: 1 + 1 + 8 + 8 + 3 × 8 +
     * 4 = 46 bytes per payload.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UfoPayload> CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeByte(p.action);
                        buf.writeByte(p.environment);
                        buf.writeLong(p.uuidMost);
                        buf.writeLong(p.uuidLeast);
                        buf.writeDouble(p.x);
                        buf.writeDouble(p.y);
                        buf.writeDouble(p.z);
                        buf.writeFloat(p.fadeSeconds);
                    },
                    buf -> new UfoPayload(buf.readByte(), buf.readByte(), buf.readLong(), buf.readLong(),
                            buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat())
            );

    /** Follow the entity with the given UUID. */
    public static UfoPayload start(UUID follow, byte env, double x, double y, double z, float fadeSeconds) {
        // Splits the UUID into its high and low 64-bit halves for the two long fields. The
        // position and fade time travel alongside it.
        return new UfoPayload(START, env, follow.getMostSignificantBits(), follow.getLeastSignificantBits(),
                x, y, z, fadeSeconds);
    }

    /** Move to a world point. */
    public static UfoPayload move(byte env, double x, double y, double z) {
        // Carries no entity and no fade, only the environment and the target point.
        return new UfoPayload(MOVE, env, 0L, 0L, x, y, z, 0f);
    }

    /** Fade out over {@code fadeSeconds}. */
    public static UfoPayload stop(float fadeSeconds) {
        // Only the fade time is set here; the environment and position are zeroed and are not
        // meant to be read for this action.
        return new UfoPayload(STOP, (byte) 0, 0L, 0L, 0, 0, 0, fadeSeconds);
    }

    /**
     * Joins the halves back in most-then-least order, so start(u, ...).followId() equals u.
     */
    public UUID followId() { return new UUID(uuidMost, uuidLeast); }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
