/*
 * Holds the last wire power received for each side and color, with one 16-slot array per side
 * created on first write.
 */
package ru.dradaro.moreredcccompat.exmachina;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;

public final class ComputerSignalState
{
	public static final int CHANNEL_COUNT = 16;

	private final Map<Direction, int[]> powerBySide = new EnumMap<>(Direction.class);

	public void setPower(Direction side, int channel, int power)
	{
		this.powerBySide.computeIfAbsent(side, key -> new int[CHANNEL_COUNT])[channel] = power;
	}

	public int getPower(Direction side, int channel)
	{
		int[] powers = this.powerBySide.get(side);
		// A side never written reads as 0. The channel must be 0 to 15, or the array index throws.
		return powers == null ? 0 : powers[channel];
	}
}
