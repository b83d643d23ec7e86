// Stand-in for Minecraft's DeltaTracker: time since the last frame and the last tick, on real time.
package net.minecraft.client;

public class DeltaTracker {
	private static final float NANOS_PER_TICK = 50_000_000.0F;

	private long lastFrameNanos = System.nanoTime();
	private long lastTickNanos = lastFrameNanos;
	private float realtimeDeltaTicks;
	private float partialTick;

	public float getGameTimeDeltaPartialTick(boolean runsNormally) {
		// runsNormally is ignored here; in Minecraft's tracker it can change the value returned.
		return partialTick;
	}

	public float getRealtimeDeltaTicks() {
		return realtimeDeltaTicks;
	}

	/** A tick has run (called by the stand-in game). */
	public void tickDone() {
		lastTickNanos = System.nanoTime();
	}

	/** A frame starts (called by the stand-in game). */
	public void frameStart() {
		long now = System.nanoTime();
		realtimeDeltaTicks = (now - lastFrameNanos) / NANOS_PER_TICK;
		partialTick = Math.min(1.0F, (now - lastTickNanos) / NANOS_PER_TICK);
		lastFrameNanos = now;
	}
}
