/*
 * Builds a sky-flash payload carrying a one-byte environment selector, a world position as three
 * doubles and a duration as a float, under the alsara:skyflash id.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: sky flash at the world position ({@code x,y,z}) lasting {@code durationSeconds};
 * {@code environment} selects the flash variant.
 */
public record SkyFlashPayload(byte environment, double x, double y, double z, float durationSeconds) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "skyflash");
    public static final Type<SkyFlashPayload> TYPE = new Type<>(ID);

    /**
     * The fields are written in record order: 1 byte + 3 × 8 bytes + 4 bytes = 29 bytes per
     * payload. The environment travels as a raw byte, so values outside the receiver's known
     * variants reach it unfiltered.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SkyFlashPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, SkyFlashPayload::environment,
            ByteBufCodecs.DOUBLE, SkyFlashPayload::x,
            ByteBufCodecs.DOUBLE, SkyFlashPayload::y,
            ByteBufCodecs.DOUBLE, SkyFlashPayload::z,
            ByteBufCodecs.FLOAT, SkyFlashPayload::durationSeconds,
            SkyFlashPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
