/*
 * Builds a payload carrying a sky-brightness target and the speed of change as two floats under
 * the alsara:sky id, encoded with a composite codec.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: move the sky brightness toward {@code targetBrightness} at {@code speedPerSecond}.
 */
public record SkyPayload(float targetBrightness, float speedPerSecond) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "sky");
    public static final Type<SkyPayload> TYPE = new Type<>(ID);

    /**
     * The target is written before the speed, 8 bytes in total. Decoding calls the canonical
     * constructor with the two floats in that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SkyPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SkyPayload::targetBrightness,
            ByteBufCodecs.FLOAT, SkyPayload::speedPerSecond,
            SkyPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
