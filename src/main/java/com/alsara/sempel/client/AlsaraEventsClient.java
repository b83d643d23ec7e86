/*
 * Client entrypoint that connects each server packet to a static effect class and drives those
 * effects once per client tick. Every receiver queues its work with execute, so effect state is
 * changed on the client thread in order with the tick and render code that reads it. On join it
 * sends a hello to the server and arms a 40-tick window in which exactly one retry is sent. On
 * disconnect it resets every effect, closes the drawing overlay, stops audio and clears any post
 * effect, so nothing carries into the next session.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;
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

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;

public class AlsaraEventsClient implements ClientModInitializer {

	/** Ticks remaining in the hello retry window after join; -1 when idle. */
	private static int helloTicksRemaining = -1;

	@Override
	public void onInitializeClient() {
		ThermometerHud.register();
		// The UFO is drawn by adding render submissions during level rendering each frame, using
		// that frame's pose stack and level state.
		LevelRenderEvents.COLLECT_SUBMITS.register(context ->
				UfoEffect.submit(context.poseStack(), context.levelState(), context.submitNodeCollector())
		);

		// Only the payload values are captured into the queued task; the effect itself owns timing
		// from the moment start runs.
		ClientPlayNetworking.registerGlobalReceiver(ShakePayload.TYPE, (payload, context) ->
				context.client().execute(() ->
						CameraShake.start(
								payload.durationSeconds(),
								payload.intensity(),
								payload.frequency()
						)
				)
		);

		ClientPlayNetworking.registerGlobalReceiver(BlurPayload.TYPE, (payload, context) ->
				context.client().execute(() ->
						ScreenBlur.start(
								payload.durationSeconds(),
								payload.intensity()
						)
				)
		);

		ClientPlayNetworking.registerGlobalReceiver(SkyPayload.TYPE, (payload, context) ->
				context.client().execute(() -> {
					// Brightness and speed are applied together; how fast the sky moves toward the
					// target is left to SkyAtmosphere.
					SkyAtmosphere.apply(payload.targetBrightness(), payload.speedPerSecond());
					AlsaraEvents.LOGGER.info(
							"Sky packet: brightness={} speed={}",
							payload.targetBrightness(),
							payload.speedPerSecond()
					);
				})
		);

		ClientPlayNetworking.registerGlobalReceiver(SaturationPayload.TYPE, (payload, context) ->
				context.client().execute(() -> {
					ColorSaturation.apply(payload.targetSaturation(), payload.speedPerSecond());
					AlsaraEvents.LOGGER.info(
							"Saturation packet: value={} speed={}",
							payload.targetSaturation(),
							payload.speedPerSecond()
					);
				})
		);

		/* Body temperature (°C) for the HUD thermometer. */
		ClientPlayNetworking.registerGlobalReceiver(TemperaturePayload.TYPE, (payload, context) ->
				context.client().execute(() -> ThermometerHud.setBodyCelsius(payload.bodyCelsius()))
		);

		/* Snowfall density and blizzard flag. */
		ClientPlayNetworking.registerGlobalReceiver(SnowPayload.TYPE, (payload, context) ->
				context.client().execute(() ->
						SnowfallParticles.set(payload.density(), payload.blizzard())
				)
		);

		ClientPlayNetworking.registerGlobalReceiver(WeightlessPayload.TYPE, (payload, context) ->
				context.client().execute(() ->
						WeightlessnessEffect.start(
								payload.riseSeconds(),
								payload.height(),
								payload.hangSeconds()
						)
				)
		);

		ClientPlayNetworking.registerGlobalReceiver(SkyFlashPayload.TYPE, (payload, context) ->
				context.client().execute(() -> {
					SkyFlash.start(
							payload.environment(),
							payload.x(),
							payload.y(),
							payload.z(),
							payload.durationSeconds()
					);
					AlsaraEvents.LOGGER.info(
							"SkyFlash @ {},{},{} dur={}",
							payload.x(),
							payload.y(),
							payload.z(),
							payload.durationSeconds()
					);
				})
		);

		/* Action: 0 = start, 1 = move, 2 = stop. */
		ClientPlayNetworking.registerGlobalReceiver(UfoPayload.TYPE, (payload, context) ->
				context.client().execute(() -> {
					// Only START passes followId; MOVE just repositions, STOP reuses fadeSeconds
					// as the fade-out time, and any other action code falls into the empty default
					// and does nothing.
					switch (payload.action()) {
						case UfoPayload.START -> UfoEffect.start(
								payload.followId(),
								payload.environment(),
								payload.x(),
								payload.y(),
								payload.z(),
								payload.fadeSeconds()
						);
						case UfoPayload.MOVE -> UfoEffect.move(
								payload.environment(),
								payload.x(),
								payload.y(),
								payload.z()
						);
						case UfoPayload.STOP -> UfoEffect.stop(payload.fadeSeconds());
						default -> {
						}
					}
				})
		);

		/* Opens the drawing overlay by drawing id. */
		ClientPlayNetworking.registerGlobalReceiver(DrawingPayload.TYPE, (payload, context) ->
				context.client().execute(() -> DrawingOverlayScreen.open(payload.drawingId()))
		);

		/* Client-side trigger audio. */
		ClientPlayNetworking.registerGlobalReceiver(AudioPlayPayload.TYPE, (payload, context) ->
				context.client().execute(() -> ClientAudioPlayers.get().play(payload))
		);
		ClientPlayNetworking.registerGlobalReceiver(AudioStopPayload.TYPE, (payload, context) ->
				context.client().execute(() -> ClientAudioPlayers.get().stop(payload))
		);

		// Arms the window before queueing the first hello; sendHello returns without sending if no
		// play connection exists yet.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			helloTicksRemaining = 40;
			client.execute(() -> sendHello("join"));
		});

		// Effects advance here, once at the end of every client tick, whether or not a join window
		// is open.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			SaturationEffect.tick();
			SnowfallParticles.tick();
			WeightlessnessEffect.tick();
			UfoEffect.tick();

			// A value of -1 marks no open window, so nothing is sent outside the time after a
			// join.
			if (helloTicksRemaining < 0) {
				return;
			}
			// With the window set to 40 at join, the counter reads 20 on the 21st tick, so the
			// retry goes out then; the counter then runs down past 0 to -1 and the window closes.
			if (helloTicksRemaining == 20) {
				sendHello("retry");
			}
			helloTicksRemaining--;
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			CameraShake.clear();
			ScreenBlur.clear();
			SkyAtmosphere.reset();
			ColorSaturation.reset();
			ThermometerHud.clear();
			SnowfallParticles.clear();
			WeightlessnessEffect.clear();
			SkyFlash.clear();
			UfoEffect.clear();
			// Only the drawing overlay is closed; any other screen the player has open is left in
			// place.
			if (client.screen instanceof DrawingOverlayScreen) {
				client.setScreen(null);
			}
			ClientAudioPlayers.get().stopAll();
			// Clears any active post-processing shader so a changed view does not persist into the
			// next session; the renderer is checked for null first.
			if (client.gameRenderer != null) {
				client.gameRenderer.clearPostEffect();
			}
			// Cancels a pending retry if the disconnect falls inside the join window.
			helloTicksRemaining = -1;
		});

		AlsaraEvents.LOGGER.info("Alsara client ready (+ bundled audio)");
	}

	/**
	 * Sends the handshake only when a play connection exists; a runtime failure is logged with the
	 * reason tag and swallowed, so neither the join callback nor the tick loop is interrupted.
	 */
	private static void sendHello(String reason) {
		if (Minecraft.getInstance().getConnection() == null) {
			return;
		}
		try {
			ClientPlayNetworking.send(HandshakeHelloPayload.create());
			AlsaraEvents.LOGGER.info("Sent Alsara hello ({})", reason);
		} catch (RuntimeException e) {
			AlsaraEvents.LOGGER.error("Failed to send Alsara hello ({})", reason, e);
		}
	}
}
