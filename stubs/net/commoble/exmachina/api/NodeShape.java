// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import net.minecraft.core.Direction;

public sealed interface NodeShape {
	static NodeShape ofSideSide(Direction face, Direction side) { return new SideSide(face, side); }
	default boolean isValidFor(NodeShape preferred) { return equals(preferred); }
	record Side(Direction face) implements NodeShape {}
	record SideSide(Direction face, Direction side) implements NodeShape {}
}
