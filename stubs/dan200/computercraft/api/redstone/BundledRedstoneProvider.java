// Stand-in for CC: Tweaked.
package dan200.computercraft.api.redstone;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

public interface BundledRedstoneProvider {
	int getBundledRedstoneOutput(Level level, BlockPos pos, Direction side);
}
