/*
 * Builds a payload that names an audio file to stop, with the same int-count-plus-UTF-8 framing as
 * the play payload but no volume after it. The encoder turns a null name into an empty one, so the
 * decoder only ever yields a non-null name, which is empty when the count is zero.
 */
package com.alsara.sempel.network;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** S2C: stop audio by file name. A null name is sent as empty. */
public record AudioStopPayload(String fileName) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("alsara", "audio_stop");
    public static final Type<AudioStopPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, AudioStopPayload> CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        // The fallback to "" means a null and an empty name encode the same way: a
                        // single int 0 with no bytes after it.
                        byte[] name = (p.fileName != null ? p.fileName : "").getBytes(StandardCharsets.UTF_8);
                        buf.writeInt(name.length);
                        buf.writeBytes(name);
                    },
                    buf -> {
                        int nameLen = buf.readInt();
                        // This guard rejects a count larger than what is left in the buffer.
                        // Without it, a bad count would try to allocate or read past the end of
                        // the frame.
                        if (nameLen > buf.readableBytes()) {
                            throw new IndexOutOfBoundsException("Name length " + nameLen
                                    + " exceeds readable bytes " + buf.readableBytes());
                        }
                        // Math.max keeps a negative count from throwing here, and the guard below
                        // skips the read, so the name becomes "".
                        byte[] nameBytes = new byte[Math.max(0, nameLen)];
                        if (nameLen > 0) buf.readBytes(nameBytes);
                        return new AudioStopPayload(new String(nameBytes, StandardCharsets.UTF_8));
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
