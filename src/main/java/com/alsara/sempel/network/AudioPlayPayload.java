/*
 * Builds a payload that asks for an audio file by name at a given volume, using a hand-written
 * codec instead of a composite one. The wire form is an int byte count, the UTF-8 name bytes, then
 * a 4-byte float. TYPE binds the record to the alsara:audio_play id, so the sender and receiver
 * must register the same one.
 */
package com.alsara.sempel.network;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * S2C: play audio by file name at the given volume.
 * The name is sent as a length-prefixed UTF-8 byte array.
 */
public record AudioPlayPayload(String fileName, float volume) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "audio_play");
    public static final Type<AudioPlayPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, AudioPlayPayload> CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        byte[] name = p.fileName.getBytes(StandardCharsets.UTF_8);
                        // The count is in UTF-8 bytes, not characters. For example, the name "ab"
                        // at volume 0.5 writes 4 + 2 + 4 = 10 bytes.
                        buf.writeInt(name.length);
                        buf.writeBytes(name);
                        buf.writeFloat(p.volume);
                    },
                    buf -> {
                        int nameLen = buf.readInt();
                        // The length is checked against the bytes left before the array is
                        // allocated. A negative length passes this check and becomes an empty name
                        // through Math.max below.
                        if (nameLen > buf.readableBytes()) {
                            throw new IndexOutOfBoundsException("Name length " + nameLen
                                    + " exceeds readable bytes " + buf.readableBytes());
                        }
                        byte[] nameBytes = new byte[Math.max(0, nameLen)];
                        if (nameLen > 0) buf.readBytes(nameBytes);
                        // The volume is read after the name bytes, matching the order the encoder
                        // wrote them.
                        float volume = buf.readFloat();
                        return new AudioPlayPayload(new String(nameBytes, StandardCharsets.UTF_8), volume);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
