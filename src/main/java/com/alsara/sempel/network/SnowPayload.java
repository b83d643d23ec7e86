/*
 * Builds a snow payload carrying density and blizzard strength as two floats under the alsara:snow
 * id, encoded with a composite codec.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: drive the snow effect with the given {@code density} and {@code blizzard} strength.
 */
public record SnowPayload(float density, float blizzard) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "snow");
    public static final Type<SnowPayload> TYPE = new Type<>(ID);

    /**
     * The density is written first and blizzard second. The decoder passes them to the constructor
     * in the same order, so both lines must stay matched to the record's components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SnowPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SnowPayload::density,
            ByteBufCodecs.FLOAT, SnowPayload::blizzard,
            SnowPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
