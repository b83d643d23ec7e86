// Stand-in for Fabric Loader's client launcher: reads fabric.mod.json, applies mixins, calls entrypoints, starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClient {

	/** Packages loaded (and transformed) by the game class loader; everything else comes from the parent. */
	private static final String[] GAME_PACKAGES = {"net.minecraft.", "com.mojang.", "net.fabricmc.api.", "net.fabricmc.fabric.", "com.alsara."};

	/** Mixin allows one transformer per JVM; a second start reuses it with a fresh class loader. */
	private static IMixinTransformer transformer;
	static volatile GameClassLoader gameLoader;

	private KnotClient() {
	}

	public static void main(String[] args) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		GameClassLoader loader = new GameClassLoader(urls.toArray(new URL[0]), KnotClient.class.getClassLoader());
		gameLoader = loader;
		// Only fabric.mod.json files on the class path are read, with no dependency checks; Fabric
		// Loader also scans the mods folder and nested jars.
		List<JsonObject> mods = readModJsons(loader);
		init(mods);
		Thread.currentThread().setContextClassLoader(loader);
		boolean datagen = List.of(args).contains("--datagen");
		if (datagen) {
			Object generator = loader.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor().newInstance();
			System.out.println("datagen ran " + callEntrypoints(loader, mods, "fabric-datagen", "onInitializeDataGenerator", generator));
			return;
		}
		callEntrypoints(loader, mods, "main", "onInitialize");
		callEntrypoints(loader, mods, "client", "onInitializeClient");
		loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static synchronized void init(List<JsonObject> mods) throws ReflectiveOperationException {
		if (transformer != null) {
			return;
		}
		MixinBootstrap.init();
		for (JsonObject mod : mods) {
			if (mod.has("mixins")) {
				// Each config must be a plain string; Fabric Loader also accepts objects naming a
				// config and an environment, which getAsString rejects.
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.getAsString());
				}
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = MixinServiceKnot.transformerFactory.createTransformer();
	}

	private static List<JsonObject> readModJsons(ClassLoader loader) throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			}
		}
		return mods;
	}

	/** Creates and calls each entrypoint of that kind; returns their class names. */
	private static List<String> callEntrypoints(ClassLoader loader, List<JsonObject> mods, String key, String method, Object... args) throws ReflectiveOperationException {
		List<String> called = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has(key)) {
				continue;
			}
			// Entries must be class-name strings; Fabric Loader also takes objects with a value
			// and an adapter, and method or field references after "::".
			for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
				Object instance = loader.loadClass(entry.getAsString()).getConstructor().newInstance();
				for (Method m : instance.getClass().getMethods()) {
					if (m.getName().equals(method) && m.getParameterCount() == args.length) {
						m.invoke(instance, args);
					}
				}
				called.add(entry.getAsString());
			}
		}
		return called;
	}

	/** Child-first loader for the game, the Fabric API stand-in and the mods; each class passes through Mixin. */
	static final class GameClassLoader extends URLClassLoader {
		static {
			registerAsParallelCapable();
		}

		GameClassLoader(URL[] urls, ClassLoader parent) {
			super(urls, parent);
		}

		static boolean isGameClass(String name) {
			for (String prefix : GAME_PACKAGES) {
				if (name.startsWith(prefix)) {
					return true;
				}
			}
			return false;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!isGameClass(name)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					byte[] bytes = readClass(name);
					if (bytes == null) {
						throw new ClassNotFoundException(name);
					}
					bytes = transformer.transformClassBytes(name, name, bytes);
					c = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) {
					resolveClass(c);
				}
				return c;
			}
		}

		/** Resources come from this loader alone: the parent has the same class path and would list each twice. */
		@Override
		public URL getResource(String name) {
			return findResource(name);
		}

		@Override
		public Enumeration<URL> getResources(String name) throws IOException {
			return findResources(name);
		}

		byte[] readClass(String name) {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				return in == null ? null : in.readAllBytes();
			} catch (IOException e) {
				return null;
			}
		}
	}
}
