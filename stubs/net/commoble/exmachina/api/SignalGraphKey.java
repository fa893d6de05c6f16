// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record SignalGraphKey(ResourceKey<Level> levelKey, BlockPos pos, NodeShape shape, Channel channel) {}
