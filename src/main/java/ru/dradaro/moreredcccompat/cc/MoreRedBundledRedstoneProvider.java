/*
 * Reports bundled redstone output for ComputerCraft by reading the signal state attached to a
 * computer block entity. That state is packed into a 16-bit colour mask.
 */
package ru.dradaro.moreredcccompat.cc;

import dan200.computercraft.api.redstone.BundledRedstoneProvider;
import dan200.computercraft.shared.common.IBundledRedstoneBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

import ru.dradaro.moreredcccompat.MoreRedCCCompatMod;
import ru.dradaro.moreredcccompat.exmachina.ComputerSignalState;

public class MoreRedBundledRedstoneProvider implements BundledRedstoneProvider {
    @Override
    public int getBundledRedstoneOutput(@NotNull Level level, @NotNull BlockPos pos, @NotNull Direction side) {
        // The computer is taken to be the block one step along side from the queried position.
        var computerPos = pos.relative(side);
        var block = level.getBlockState(computerPos).getBlock();
        // Returning -1 means no output for this side. This happens when the neighbour is not a
        // bundled-redstone block or has no block entity.
        if (!(block instanceof IBundledRedstoneBlock) ||
                !(level.getBlockEntity(computerPos) instanceof BlockEntity blockEntity))
            return -1;
        var signals = blockEntity.getData(MoreRedCCCompatMod.SIGNAL_STATE);
        // The stored powers are keyed by the direction from the computer toward the wire, which is
        // the reverse of side.
        var directionToWire = side.getOpposite();
        var result = 0;
        // Sets one bit for each powered colour, so if colours 0 and 3 have power the result is
        // 0b1001, which is 9.
        for (var color = 0; color < ComputerSignalState.CHANNEL_COUNT; color++) {
            if (signals.getPower(directionToWire, color) > 0) result |= 1 << color;
        }
        return result;
    }
}
