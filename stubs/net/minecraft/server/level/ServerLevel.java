// Stand-in for Minecraft's ServerLevel, which is its own chunk source here.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level {
	private final Map<ChunkPos, LevelChunk> loaded = new HashMap<>();
	public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }
	/**
	 * Returns the level itself, whereas Minecraft returns a separate ServerChunkCache.
	 */
	public ServerLevel getChunkSource() { return this; }
	public LevelChunk load(int x, int z) { return loaded.computeIfAbsent(new ChunkPos(x, z), pos -> new LevelChunk(this, pos)); }
	public void unload(int x, int z) { loaded.remove(new ChunkPos(x, z)); }
	public LevelChunk getChunkNow(int x, int z) { return loaded.get(new ChunkPos(x, z)); }
}
