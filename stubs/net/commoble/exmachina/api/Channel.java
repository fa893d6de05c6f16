// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import java.util.Set;

import net.minecraft.world.item.DyeColor;

public sealed interface Channel {
	default Set<Channel> getConnectableChannels() { return Set.of(this); }
	record Single(DyeColor color) implements Channel {}
}
