// Stand-in for MoreRed.
package net.commoble.morered.wires;

import java.util.*;
import net.commoble.exmachina.api.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public class WireSignalComponent implements SignalComponent {
	public static final WireSignalComponent INSTANCE = new WireSignalComponent();
	// One unpowered floor node, linked to each horizontal neighbour's floor node and its side facing back.
	public Collection<TransmissionNode> getTransmissionNodes(ResourceKey<Level> levelKey, BlockGetter level, BlockPos pos, BlockState state, Channel channel) {
		Set<SignalGraphKey> links = new HashSet<>();
		for (Direction direction : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
			links.add(new SignalGraphKey(levelKey, pos.relative(direction), new NodeShape.Side(Direction.DOWN), channel));
			links.add(new SignalGraphKey(levelKey, pos.relative(direction), NodeShape.ofSideSide(Direction.DOWN, direction.getOpposite()), channel));
		}
		return List.of(new TransmissionNode(new NodeShape.Side(Direction.DOWN), reader -> 0, Set.of(), links, (graphLevel, power) -> Map.of()));
	}
}
