/*
 * Builds a one-float payload carrying body temperature in Celsius under the alsara:temperature id,
 * encoded with a composite codec.
 */
package com.alsara.sempel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: current body temperature in Celsius.
 */
public record TemperaturePayload(float bodyCelsius) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "temperature");
    public static final Type<TemperaturePayload> TYPE = new Type<>(ID);

    /**
     * A single 4-byte float is written and read back, with no range check, so any float value,
     * including NaN, survives the trip.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TemperaturePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, TemperaturePayload::bodyCelsius,
            TemperaturePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
