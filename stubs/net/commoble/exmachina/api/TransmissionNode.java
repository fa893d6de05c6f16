// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.*;

public record TransmissionNode(NodeShape shape, Function<LevelReader, Integer> source, Set<Direction> readableSides,
		Set<SignalGraphKey> connectableNodes, BiFunction<LevelAccessor, Integer, Map<Direction, SignalStrength>> graphListener) {}
