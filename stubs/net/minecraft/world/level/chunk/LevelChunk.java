// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public record LevelChunk(Level level, ChunkPos getPos) implements BlockGetter {
	public Set<BlockPos> getBlockEntitiesPos() {
		return level.blockEntities.keySet().stream().filter(p -> new ChunkPos(p.x() >> 4, p.z() >> 4).equals(getPos)).collect(Collectors.toSet());
	}
	/**
	 * This reads any position in the level, while a Minecraft chunk holds only its own 16 by 16
	 * columns.
	 */
	public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
	public BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
}
