/*
 * Builds a payload that lifts the player, carrying rise time, height and hang time as three floats
 * under the alsara:weightless id, encoded with a composite codec.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: lift the player {@code height} blocks over {@code riseSeconds}
 * and hang for {@code hangSeconds}.
 */
public record WeightlessPayload(float riseSeconds, float height, float hangSeconds) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "weightless");
    public static final Type<WeightlessPayload> TYPE = new Type<>(ID);

    /**
     * The body is a fixed 12 bytes. Note that the order is riseSeconds, height, hangSeconds, not
     * the order the javadoc names them in, and the decoder relies on it positionally.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WeightlessPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, WeightlessPayload::riseSeconds,
            ByteBufCodecs.FLOAT, WeightlessPayload::height,
            ByteBufCodecs.FLOAT, WeightlessPayload::hangSeconds,
            WeightlessPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
