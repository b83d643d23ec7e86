package com.alsara.sempel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

/** The wire formats: field order, length prefixes and their error paths. */
class PayloadCodecTest {

    @Test
    void ufoRoundTripKeepsFieldOrderAndUuid() {
        UUID follow = new UUID(1L, 2L);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        UfoPayload.CODEC.encode(buf, UfoPayload.start(follow, (byte) 2, 1.5, 70.0, -3.25, 0.5F));
        // 46 = 1 + 1 + two 8-byte UUID halves + three 8-byte doubles + a 4-byte float.
        assertEquals(46, buf.readableBytes());
        UfoPayload back = UfoPayload.CODEC.decode(buf);
        // The UUID travels as its two longs, most significant first.
        assertEquals(new UfoPayload(UfoPayload.START, (byte) 2, 1L, 2L, 1.5, 70.0, -3.25, 0.5F), back);
        assertEquals(follow, back.followId());
    }

    @Test
    void audioNamesAreLengthPrefixedAndCheckedAgainstWhatIsLeft() {
        ByteBuf data = Unpooled.buffer();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(data);
        AudioPlayPayload.CODEC.encode(buf, new AudioPlayPayload("white_rock", 0.8F));
        assertEquals(new AudioPlayPayload("white_rock", 0.8F), AudioPlayPayload.CODEC.decode(buf));

        // A negative length reads as an empty name and the volume right after it.
        data.clear().writeInt(-5).writeFloat(0.25F);
        // The negative length consumes no name bytes, so the float is read next.
        assertEquals(new AudioPlayPayload("", 0.25F), AudioPlayPayload.CODEC.decode(buf));

        // A length past the remaining bytes is refused before anything is allocated.
        data.clear().writeInt(50).writeBytes(new byte[] {'a', 'b', 'c'});
        // The stop codec reads names the same way as the play codec.
        assertThrows(IndexOutOfBoundsException.class, () -> AudioStopPayload.CODEC.decode(buf));

        // A null stop name goes over the wire as an empty one.
        data.clear();
        // Encoding null must not throw.
        AudioStopPayload.CODEC.encode(buf, new AudioStopPayload(null));
        assertEquals(new AudioStopPayload(""), AudioStopPayload.CODEC.decode(buf));
    }
}
