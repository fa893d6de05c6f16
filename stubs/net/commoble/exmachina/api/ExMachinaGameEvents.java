// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public final class ExMachinaGameEvents {
	// Hands every node of each graph at pos its highest power.
	public static void scheduleSignalGraphUpdate(Level level, BlockPos pos) {
		for (DyeColor color : DyeColor.values()) {
			Channel channel = new Channel.Single(color);
			for (TransmissionNode start : nodes(level, pos, channel)) {
				Map<SignalGraphKey, TransmissionNode> graph = new HashMap<>();
				var toVisit = new ArrayDeque<>(List.of(new SignalGraphKey(level.dimension(), pos, start.shape(), channel)));
				while (!toVisit.isEmpty()) {
					SignalGraphKey key = toVisit.pop();
					if (!graph.containsKey(key)) for (TransmissionNode node : nodes(level, key.pos(), key.channel())) {
						if (node.shape().equals(key.shape())) {
							graph.put(key, node);
							toVisit.addAll(node.connectableNodes());
						}
					}
				}
				int power = graph.values().stream().mapToInt(node -> node.source().apply(level)).max().orElse(0);
				graph.values().forEach(node -> node.graphListener().apply(level, power));
			}
		}
	}

	private static Collection<TransmissionNode> nodes(Level level, BlockPos pos, Channel channel) {
		StateWirer wirer = StateWirer.getOrDefault(level, pos);
		return wirer.component().getTransmissionNodes(level.dimension(), level, pos, wirer.state(), channel);
	}
}
