/*
 * Connects a bundled-redstone computer block to adjacent MoreRed wires in a signal graph. For each
 * single-color channel, it offers one node per wire face that lists this block back, and it reads
 * that node's power from the computer's bundled output. When the graph updates, it records the
 * wire's power per side and color in the block entity's ComputerSignalState.
 */
package ru.dradaro.moreredcccompat.exmachina;

import com.mojang.serialization.MapCodec;

import dan200.computercraft.shared.common.IBundledRedstoneBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.commoble.exmachina.api.Channel;
import net.commoble.exmachina.api.ExMachinaRegistries;
import net.commoble.exmachina.api.NodeShape;
import net.commoble.exmachina.api.SignalComponent;
import net.commoble.exmachina.api.SignalGraphKey;
import net.commoble.exmachina.api.SignalStrength;
import net.commoble.exmachina.api.StateWirer;
import net.commoble.exmachina.api.TransmissionNode;
import net.commoble.morered.wires.WirePostSignalComponent;
import net.commoble.morered.wires.WireSignalComponent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import ru.dradaro.moreredcccompat.MoreRedCCCompatMod;

/**
 * There is one stateless instance, because position, side and color arrive as arguments on every
 * call.
 */
public enum ComputerSignalComponent implements SignalComponent
{
	INSTANCE;

	public static final ResourceKey<MapCodec<? extends SignalComponent>> KEY = ResourceKey.create(ExMachinaRegistries.SIGNAL_COMPONENT_TYPE, MoreRedCCCompatMod.id("bundled"));
	/**
	 * MapCodec.unit always decodes to INSTANCE and encodes no fields, since the component carries
	 * no configuration.
	 */
	public static final MapCodec<? extends SignalComponent> CODEC = MapCodec.unit(INSTANCE);

	@Override
	public MapCodec<? extends SignalComponent> codec()
	{
		return CODEC;
	}

	@Override
	public Collection<TransmissionNode> getTransmissionNodes(ResourceKey<Level> levelKey, BlockGetter level, BlockPos pos, BlockState state, Channel channel)
	{
		// Only single-color channels yield nodes; any other channel type falls through to an empty
		// list.
		if(channel instanceof Channel.Single single)
		{
			// The color's ordinal is used as a bit index into the computer's bundled mask, so
			// ordinal 3 selects bit value 8.
			int color = single.color().ordinal();
			List<TransmissionNode> nodes = new ArrayList<>();
			for(Direction directionToWire : Direction.values())
			{
				BlockPos wirePos = pos.relative(directionToWire);
				StateWirer neighbor = StateWirer.getOrDefault(level, wirePos);
				// Only wires and wire posts are asked for their nodes; any other neighbor adds
				// nothing.
				if(neighbor.component() == WireSignalComponent.INSTANCE || neighbor.component() == WirePostSignalComponent.INSTANCE)
				{
					for(TransmissionNode wireNode : neighbor.component().getTransmissionNodes(levelKey, level, wirePos, neighbor.state(), channel))
					{
						if(wireNode.shape() instanceof NodeShape.Side side)
						{
							// The node shares the wire node's face and is keyed by the direction
							// toward the wire, so each direction and face pair gets its own node.
							NodeShape ourShape = NodeShape.ofSideSide(side.face(), directionToWire);
							if(!canConnectBack(wireNode, levelKey, pos, ourShape, channel))
							{
								continue;
							}
							// Each node links only to the wire node that produced it, and it reads
							// and reports power for the same direction and color it was built
							// with.
							nodes.add(new TransmissionNode(
								ourShape,
								reader -> getComputerOutput(reader, pos, directionToWire, color),
								Set.of(),
								Set.of(new SignalGraphKey(levelKey, wirePos, wireNode.shape(), channel)),
								(graphLevel, power) -> onGraphUpdate(graphLevel, pos, directionToWire, color, power)));
						}
					}
				}
			}
			return nodes;
		}
		return List.of();
	}

	// Only connect to a wire node that also lists this block's position, shape and channel as connectable
	private static boolean canConnectBack(TransmissionNode wireNode, ResourceKey<Level> levelKey, BlockPos pos, NodeShape ourShape, Channel channel)
	{
		for(SignalGraphKey preferred : wireNode.connectableNodes())
		{
			// Keys for another level or position cannot refer to this block, so they are skipped
			// before shape and channel are compared.
			if(preferred.levelKey() != levelKey || !preferred.pos().equals(pos))
			{
				continue;
			}
			if(ourShape.isValidFor(preferred.shape()) && channel.getConnectableChannels().contains(preferred.channel()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 15 when the color's bit is set in the computer's output toward that side, else 0.
	 * For example, color 2 with output 5 (bits 0 and 2) gives 15. A non-Level reader, a
	 * non-bundled block or a negative output gives 0.
	 */
	private static int getComputerOutput(LevelReader reader, BlockPos pos, Direction side, int color)
	{
		if(!(reader instanceof Level level))
		{
			return 0;
		}
		Block block = level.getBlockState(pos).getBlock();
		if(!(block instanceof IBundledRedstoneBlock bundled))
		{
			return 0;
		}
		int output = bundled.getBundledRedstoneOutput(level, pos, side);
		return output >= 0 && (output & (1 << color)) != 0 ? 15 : 0;
	}

	private static Map<Direction, SignalStrength> onGraphUpdate(LevelAccessor level, BlockPos pos, Direction directionToWire, int color, int power)
	{
		// Power is stored in the block entity's attached ComputerSignalState and dropped if there
		// is no block entity. The empty map reports no signal strengths to neighbors.
		if(level.getBlockEntity(pos) instanceof BlockEntity blockEntity)
		{
			ComputerSignalState state = blockEntity.getData(MoreRedCCCompatMod.SIGNAL_STATE.get());
			state.setPower(directionToWire, color, power);
		}
		return Map.of();
	}

	@Override
	public boolean updateSelfFromNeighborsAfterGraphUpdate(LevelReader level, BlockState state, BlockPos pos)
	{
		return true;
	}
}
