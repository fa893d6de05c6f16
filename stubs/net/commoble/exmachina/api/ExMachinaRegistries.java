// Stand-in for Ex Machina.
package net.commoble.exmachina.api;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ExMachinaRegistries {
	public static final ResourceKey<Registry<MapCodec<? extends SignalComponent>>> SIGNAL_COMPONENT_TYPE = ResourceKey.createRegistryKey(Identifier.parse("exmachina:signal_component_type"));
}
