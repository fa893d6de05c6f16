// Stand-in for NeoForge.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
	public static class Pre extends LevelTickEvent {
		private final Level level;
		/**
		 * Has no hasTime supplier, unlike NeoForge.
		 */
		public Pre(Level level) { this.level = level; }
		public Level getLevel() { return level; }
	}
}
