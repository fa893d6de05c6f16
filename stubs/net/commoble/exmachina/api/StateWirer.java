// Stand-in for Ex Machina's StateWirer and its exmachina:signal_component block data map.
package net.commoble.exmachina.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record StateWirer(BlockState state, SignalComponent component) {
	public static final Map<Block, SignalComponent> DATA_MAP = new HashMap<>();
	private static final SignalComponent NONE = new SignalComponent() {};
	public static StateWirer getOrDefault(BlockGetter level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return new StateWirer(state, DATA_MAP.getOrDefault(state.getBlock(), NONE));
	}
	public static void loadDataMap(Registry<Block> blocks) {
		try {
			// Each matching JSON file on the classpath is read directly and its entries are put in
			// one by one. The replace and remove handling of NeoForge data map loading does not
			// happen here.
			for (URL file : Collections.list(StateWirer.class.getClassLoader().getResources("data/exmachina/data_maps/block/signal_component.json"))) {
				try (var reader = new InputStreamReader(file.openStream())) {
					JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("values").asMap().forEach((id, value) -> {
						Block block = blocks.get(Identifier.parse(id));
						if (block != null) DATA_MAP.put(block, Registry.of(ExMachinaRegistries.SIGNAL_COMPONENT_TYPE).get(Identifier.parse(value.getAsJsonObject().get("type").getAsString())).decode());
					});
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
