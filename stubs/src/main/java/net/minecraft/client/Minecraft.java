// Stand-in for Minecraft's client: screens, the level and player, ticks and the renderer of the stand-in game.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	/** An 854x480 window at GUI scale 2. */
	public static final int GUI_WIDTH = 427;
	public static final int GUI_HEIGHT = 240;

	private static Minecraft instance;

	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer(this);
	public final ParticleEngine particleEngine = new ParticleEngine();
	public Screen screen;
	public ClientLevel level;
	public LocalPlayer player;
	private final SoundManager soundManager = new SoundManager();
	private final DeltaTracker deltaTracker = new DeltaTracker();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final boolean demo;
	private ClientPacketListener connection;
	private boolean running = true;

	public Minecraft(boolean demo) {
		this.demo = demo;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	/** Queues a task for the client thread; queued tasks run at the start of the next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void setScreen(Screen screen) {
		// The old screen is not told it was removed, and null stays null; Minecraft's setScreen
		// calls removed() on the old one and opens the title screen for null with no level.
		this.screen = screen;
		if (screen != null) {
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
		}
	}

	/** A game played on a server never pauses. */
	public boolean isPaused() {
		return false;
	}

	public boolean isDemo() {
		return demo;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public DeltaTracker getDeltaTracker() {
		return deltaTracker;
	}

	public boolean isRunning() {
		return running;
	}

	public void stop() {
		running = false;
	}

	public void tick() {
		Runnable task;
		while ((task = tasks.poll()) != null) {
			task.run();
		}
		soundManager.tick();
		particleEngine.tick();
		if (level != null) {
			level.tickTime();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		deltaTracker.tickDone();
	}

	/** Enters the level the server sent, then tells the mods the connection is ready. */
	public void joinLevel(ClientPacketListener connection, ClientLevel level, LocalPlayer player) {
		this.connection = connection;
		this.player = player;
		setLevel(level);
		setScreen(null);
		System.out.println("joined " + player.getUUID());
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, this);
	}

	/** A new level starts without the old level's particles. */
	public void setLevel(ClientLevel level) {
		this.level = level;
		particleEngine.clearParticles();
	}

	/** Leaves the server: mods are told, the level goes, every sound stops and the title screen opens. */
	public void disconnect() {
		if (connection == null) {
			return;
		}
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
		connection = null;
		player = null;
		setLevel(null);
		soundManager.stopAll();
		setScreen(new TitleScreen());
	}
}
