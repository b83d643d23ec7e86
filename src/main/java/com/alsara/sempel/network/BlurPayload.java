/*
 * Builds a payload carrying a blur duration and intensity as two floats under the alsara:blur id,
 * using a composite codec so the field order comes from the record accessors.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** S2C: blur the screen for {@code durationSeconds} with the given {@code intensity}. */
public record BlurPayload(float durationSeconds, float intensity) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "blur");
    public static final Type<BlurPayload> TYPE = new Type<>(ID);

    /**
     * Writes durationSeconds first, then intensity, 8 bytes in all, and decodes them back in the
     * same order into the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlurPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, BlurPayload::durationSeconds,
            ByteBufCodecs.FLOAT, BlurPayload::intensity,
            BlurPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
