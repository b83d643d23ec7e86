// Stand-in for Minecraft's Blocks: the blocks the stand-in's flat world is made of.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
	public static final Block AIR = register("air");
	public static final Block BEDROCK = register("bedrock");
	public static final Block STONE = register("stone");
	public static final Block DIRT = register("dirt");
	public static final Block GRASS_BLOCK = register("grass_block");

	private Blocks() {
	}

	private static Block register(String name) {
		return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", name), new Block());
	}
}
