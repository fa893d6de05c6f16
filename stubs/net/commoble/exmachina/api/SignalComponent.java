// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import com.mojang.serialization.MapCodec;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public interface SignalComponent {
	default MapCodec<? extends SignalComponent> codec() { return MapCodec.unit(this); }
	default Collection<TransmissionNode> getTransmissionNodes(ResourceKey<Level> levelKey, BlockGetter level, BlockPos pos, BlockState state, Channel channel) { return List.of(); }
	default boolean updateSelfFromNeighborsAfterGraphUpdate(LevelReader level, BlockState state, BlockPos pos) { return false; }
}
