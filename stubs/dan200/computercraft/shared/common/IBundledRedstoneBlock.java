// Stand-in for CC: Tweaked.
package dan200.computercraft.shared.common;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

public interface IBundledRedstoneBlock {
	int getBundledRedstoneOutput(Level level, BlockPos pos, Direction side);
}
