// Stand-in for CC: Tweaked's computer block, whose bundled output is what a program set.
package dan200.computercraft.shared.computer;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.shared.common.IBundledRedstoneBlock;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ComputerBlock extends Block implements IBundledRedstoneBlock {
	/**
	 * Outputs sit in one map on the block object here, while CC: Tweaked reads them from each
	 * computer's block entity.
	 */
	private final Map<BlockPos, int[]> outputs = new HashMap<>();
	public void setBundledOutput(BlockPos pos, Direction side, int output) { outputs.computeIfAbsent(pos, p -> new int[6])[side.ordinal()] = output; }
	public int getBundledRedstoneOutput(Level level, BlockPos pos, Direction side) { return outputs.getOrDefault(pos, new int[6])[side.ordinal()]; }
	public int getBundledInput(Level level, BlockPos pos, Direction side) {
		return ComputerCraftAPI.BUNDLED_REDSTONE_PROVIDERS.stream().mapToInt(p -> p.getBundledRedstoneOutput(level, pos.relative(side), side.getOpposite()))
			.filter(output -> output >= 0).reduce((a, b) -> a | b).orElse(-1);
	}
}
