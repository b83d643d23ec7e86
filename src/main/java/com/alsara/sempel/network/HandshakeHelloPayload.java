/*
 * Builds the client's hello payload: a single long under the alsara:mod_hello id, encoded as 8
 * bytes by a composite codec. The create() factory fills the field with the MAGIC constant so a
 * sender does not have to pass it in.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * C2S — handshake клиента: сообщает о наличии мода на клиенте с правильным {@link #MAGIC}.
 */
public record HandshakeHelloPayload(long magic) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "mod_hello");
    public static final Type<HandshakeHelloPayload> TYPE = new Type<>(ID);

    /** Контрольный magic — клиент обязан прислать ровно его. */
    public static final long MAGIC = -4418189448565394175L;

    public static final StreamCodec<RegistryFriendlyByteBuf, HandshakeHelloPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.LONG, HandshakeHelloPayload::magic,
            HandshakeHelloPayload::new
    );

    /**
     * Returns a payload holding exactly MAGIC. Building the record directly with any other long
     * still encodes, because the codec does not check the value.
     */
    public static HandshakeHelloPayload create() {
        return new HandshakeHelloPayload(MAGIC);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
