/*
 * Common mod entrypoint that registers the wire format of every custom play-phase packet, so both
 * sides can encode and decode them before any connection uses them. Twelve payload types travel
 * from server to client and drive client-side effects such as shake, blur, sky, snow, UFO,
 * drawings and audio, while one handshake payload travels from client to server. The id helper
 * builds resource identifiers under the mod namespace, which the audio code uses to resolve
 * bundled sound ids.
 */
package com.alsara.sempel;

import com.alsara.sempel.network.AudioPlayPayload;
import com.alsara.sempel.network.AudioStopPayload;
import com.alsara.sempel.network.BlurPayload;
import com.alsara.sempel.network.DrawingPayload;
import com.alsara.sempel.network.HandshakeHelloPayload;
import com.alsara.sempel.network.SaturationPayload;
import com.alsara.sempel.network.ShakePayload;
import com.alsara.sempel.network.SkyFlashPayload;
import com.alsara.sempel.network.SkyPayload;
import com.alsara.sempel.network.SnowPayload;
import com.alsara.sempel.network.TemperaturePayload;
import com.alsara.sempel.network.UfoPayload;
import com.alsara.sempel.network.WeightlessPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlsaraEvents implements ModInitializer {

	/**
	 * Namespace for every identifier built by id and also the logger name; sound ids are resolved
	 * under it, so changing it changes which bundled sounds are found.
	 */
	public static final String MOD_ID = "craftoriaevents";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Registration happens at initialization on both sides, so the client receivers registered
		// later in the client entrypoint have a codec to decode each type with.
		PayloadTypeRegistry.clientboundPlay().register(ShakePayload.TYPE, ShakePayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(BlurPayload.TYPE, BlurPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(SkyPayload.TYPE, SkyPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(SaturationPayload.TYPE, SaturationPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(TemperaturePayload.TYPE, TemperaturePayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(SnowPayload.TYPE, SnowPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(WeightlessPayload.TYPE, WeightlessPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(SkyFlashPayload.TYPE, SkyFlashPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(UfoPayload.TYPE, UfoPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(DrawingPayload.TYPE, DrawingPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(AudioPlayPayload.TYPE, AudioPlayPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(AudioStopPayload.TYPE, AudioStopPayload.CODEC);
		// The only serverbound type; the client sends it once on join and once more as a retry.
		PayloadTypeRegistry.serverboundPlay().register(HandshakeHelloPayload.TYPE, HandshakeHelloPayload.CODEC);

		LOGGER.info("Registered Alsara payloads (+ bundled client audio)");
	}

	/**
	 * Example: id("white_rock") gives an identifier with namespace craftoriaevents and path
	 * white_rock.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
