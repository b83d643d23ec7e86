// Stand-in for the game's main class: opens the title screen and reads console commands, one a line.
package net.minecraft.client.main;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public final class Main {
	private static final long TICK_NANOS = 50_000_000L;

	private Main() {
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		// Only --demo is read in this stub, and every other argument is ignored, whereas
		// Minecraft's Main parses its full option set, such as --username and --gameDir.
		Minecraft minecraft = new Minecraft(List.of(args).contains("--demo"));
		minecraft.setScreen(new TitleScreen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (minecraft.isRunning() && (line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
				case "" -> { }
				case "click" -> {
					String label = line.trim().substring("click".length()).trim();
					if (minecraft.screen == null || !minecraft.screen.press(label)) {
						System.out.println("no button " + label);
					}
				}
				case "send" -> send(minecraft, words);
				case "tick" -> tick(minecraft, words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "frame" -> minecraft.gameRenderer.render(System.out);
				case "dimension" -> dimension(minecraft, words.length > 1 ? words[1] : "");
				case "leave" -> minecraft.disconnect();
				case "quit" -> minecraft.stop();
				default -> System.out.println("unknown command " + words[0]);
			}
		}
	}

	private static void tick(Minecraft minecraft, int count) throws InterruptedException {
		long next = System.nanoTime();
		for (int i = 0; i < count; i++) {
			next += TICK_NANOS;
			long wait = next - System.nanoTime();
			if (wait > 0) {
				Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
			}
			minecraft.tick();
		}
	}

	/** Writes each typed value in order (f: float, d: double, i: int, l: long, b: byte, u: UTF-8 text) and has the server send it. */
	private static void send(Minecraft minecraft, String[] words) {
		if (minecraft.getConnection() == null || words.length < 2) {
			System.out.println("not connected");
			return;
		}
		ByteBuf data = Unpooled.buffer();
		for (int i = 2; i < words.length; i++) {
			String value = words[i].substring(Math.min(2, words[i].length()));
			try {
				switch (words[i].length() > 1 && words[i].charAt(1) == ':' ? words[i].charAt(0) : '?') {
					case 'f' -> data.writeFloat(Float.parseFloat(value));
					case 'd' -> data.writeDouble(Double.parseDouble(value));
					case 'i' -> data.writeInt(Integer.parseInt(value));
					case 'l' -> data.writeLong(Long.parseLong(value));
					case 'b' -> data.writeByte(Byte.parseByte(value));
					case 'u' -> data.writeBytes(value.getBytes(StandardCharsets.UTF_8));
					default -> throw new NumberFormatException("unknown type");
				}
			} catch (NumberFormatException e) {
				System.out.println("bad value " + words[i]);
				return;
			}
		}
		minecraft.getConnection().server().sendToClient(Identifier.parse(words[1]), ByteBufUtil.getBytes(data));
	}

	private static void dimension(Minecraft minecraft, String name) {
		if (minecraft.getConnection() == null) {
			System.out.println("not connected");
			return;
		}
		for (var dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
			if (dimension.identifier().getPath().equals(name)) {
				minecraft.getConnection().server().changeDimension(dimension);
				return;
			}
		}
		System.out.println("unknown dimension " + name);
	}
}
