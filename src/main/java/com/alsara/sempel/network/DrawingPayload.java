package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** S2C: show a drawing by id. */
public record DrawingPayload(int drawingId) implements CustomPacketPayload {

    /**
     * Registered under this id in the alsara namespace; sender and receiver must agree on it.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "drawing");
    public static final Type<DrawingPayload> TYPE = new Type<>(ID);

    /**
     * A plain four-byte int, so any int value, negative included, goes through unchanged.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DrawingPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, DrawingPayload::drawingId,
            DrawingPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
