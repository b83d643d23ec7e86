// Stand-in for Minecraft's ClientLevel: a flat world, bedrock at -64, stone, three dirt layers and grass on top at 63.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ClientLevel extends Level {
	private static final int MIN_Y = -64;
	private static final int MAX_Y = 319;
	private static final int GRASS_Y = 63;

	private final List<AbstractClientPlayer> players = new ArrayList<>();
	private long gameTime;

	public ClientLevel(ResourceKey<Level> dimension, AbstractClientPlayer player) {
		super(dimension);
		players.add(player);
	}

	public List<AbstractClientPlayer> players() {
		return players;
	}

	public int getMinY() {
		return MIN_Y;
	}

	public BlockState getBlockState(BlockPos pos) {
		int y = pos.getY();
		if (y < MIN_Y || y > GRASS_Y) {
			return Blocks.AIR.defaultBlockState();
		}
		if (y == MIN_Y) {
			return Blocks.BEDROCK.defaultBlockState();
		}
		return (y == GRASS_Y ? Blocks.GRASS_BLOCK : y >= GRASS_Y - 3 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
	}

	/** The first free y above the top blocking block of the column. */
	public int getHeight(Heightmap.Types type, int x, int z) {
		// The heightmap type is ignored and any non-air block counts in this stub, whereas
		// Minecraft's level reads the chunk's heightmap of the given type.
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int y = MAX_Y; y >= MIN_Y; y--) {
			if (!getBlockState(pos.set(x, y, z)).isAir()) {
				return y + 1;
			}
		}
		return MIN_Y;
	}

	public boolean canSeeSky(BlockPos pos) {
		return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
	}

	public long getGameTime() {
		return gameTime;
	}

	public void tickTime() {
		gameTime++;
	}
}
