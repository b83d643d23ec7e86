package com.alsara.sempel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in client the way the README does (the launcher on this class path, in a child
 * JVM), types the given console lines and returns everything it printed, log lines included.
 */
public final class Console {

	private Console() {
	}

	/**
	 * Runs KnotClient in a child JVM from this JVM's java.home and class path. The args come
	 * before the typed commands.
	 */
	public static String run(List<String> args, String... commands) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient"));
		command.addAll(args);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The trailing quit lets the child exit by itself, and closing stdin ends its input.
		process.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().close();
		// Reading all output before waiting keeps a full pipe from stalling the child. stderr is
		// merged in.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// If the child still runs after 60 s, exitValue throws IllegalThreadStateException.
		process.waitFor(60, TimeUnit.SECONDS);
		assertEquals(0, process.exitValue(), out);
		return out;
	}

	public static String run(String... commands) throws IOException, InterruptedException {
		return run(List.of(), commands);
	}

	/** The lines of the n-th frame (1-based), without its "frame n" header. */
	public static List<String> frame(String out, int n) {
		List<String> lines = new ArrayList<>();
		boolean inside = false;
		for (String line : out.split("\n")) {
			// Every header switches state, and only "frame n" exactly turns collecting on.
			if (line.startsWith("frame ")) {
				inside = line.equals("frame " + n);
			} else if (inside && !line.startsWith("[")) {
				// Lines starting with "[" are log lines and stay out of the frame.
				lines.add(line);
			}
		}
		// A frame that never appears gives an empty list.
		return lines;
	}

	/** The first line of the frame that starts with the prefix, or null. */
	public static String line(List<String> frame, String prefix) {
		return frame.stream().filter(line -> line.startsWith(prefix)).findFirst().orElse(null);
	}
}
