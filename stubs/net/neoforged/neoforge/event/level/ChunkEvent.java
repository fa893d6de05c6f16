// Stand-in for NeoForge.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
	public static class Load extends ChunkEvent {
		private final LevelChunk chunk;
		/**
		 * Takes no new-chunk flag, unlike NeoForge's Load event.
		 */
		public Load(LevelChunk chunk) { this.chunk = chunk; }
		public Level getLevel() { return chunk.level(); }
		public LevelChunk getChunk() { return chunk; }
	}
}
