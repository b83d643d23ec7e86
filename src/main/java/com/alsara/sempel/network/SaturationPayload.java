/*
 * Builds a payload carrying a saturation target and a rate of change as two floats under the
 * alsara:saturation id, encoded with a composite codec.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: move the saturation toward {@code targetSaturation} at {@code speedPerSecond}.
 */
public record SaturationPayload(float targetSaturation, float speedPerSecond) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "saturation");
    public static final Type<SaturationPayload> TYPE = new Type<>(ID);

    /**
     * The target comes first and the speed second, 8 bytes in all. Swapping these lines would
     * silently exchange the two values between an older and a newer peer.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SaturationPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SaturationPayload::targetSaturation,
            ByteBufCodecs.FLOAT, SaturationPayload::speedPerSecond,
            SaturationPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
