/*
 * Builds a camera-shake payload of three floats (duration, intensity, frequency) under the
 * alsara:shake id, encoded with a composite codec in that order.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: shake the camera for {@code durationSeconds} with the given
 * {@code intensity} and {@code frequency}.
 */
public record ShakePayload(float durationSeconds, float intensity, float frequency) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "shake");
    public static final Type<ShakePayload> TYPE = new Type<>(ID);

    /**
     * Three 4-byte floats make a fixed 12-byte body. The decoder passes them to the constructor
     * positionally, so this order must match the record's component order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShakePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, ShakePayload::durationSeconds,
            ByteBufCodecs.FLOAT, ShakePayload::intensity,
            ByteBufCodecs.FLOAT, ShakePayload::frequency,
            ShakePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
