// Plays the game's part: loads the mod as NeoForge does and sets up a level with computer A, a cable and computer B in a row.
package game;

import dan200.computercraft.shared.computer.ComputerBlock;
import net.commoble.exmachina.api.*;
import net.commoble.morered.wires.WireSignalComponent;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.*;
import ru.dradaro.moreredcccompat.MoreRedCCCompatMod;

public final class Game {
	public static final ComputerBlock COMPUTER = new ComputerBlock();
	public static final Block CABLE = new Block();
	public static final BlockPos A = new BlockPos(0, 0, 0), CABLE_POS = new BlockPos(1, 0, 0), B = new BlockPos(2, 0, 0);
	static {
		IEventBus modBus = BusBuilder.builder().build();
		new MoreRedCCCompatMod(modBus);
		// Only these two registries get a RegisterEvent, whereas NeoForge posts one for every
		// registry.
		modBus.post(new RegisterEvent(ExMachinaRegistries.SIGNAL_COMPONENT_TYPE));
		modBus.post(new RegisterEvent(NeoForgeRegistries.Keys.ATTACHMENT_TYPES));
		Registry<Block> blocks = Registry.of(ResourceKey.createRegistryKey(Identifier.parse("minecraft:block")));
		blocks.put(Identifier.parse("computercraft:computer_normal"), COMPUTER);
		StateWirer.loadDataMap(blocks);
		StateWirer.DATA_MAP.put(CABLE, WireSignalComponent.INSTANCE);
	}
	public static ServerLevel newLevel() {
		ServerLevel level = new ServerLevel(new ResourceKey<>(Identifier.parse("minecraft:dimension"), Identifier.parse("minecraft:overworld")));
		placeComputer(level, A);
		level.blocks.put(CABLE_POS, new BlockState(CABLE));
		placeComputer(level, B);
		return level;
	}
	public static void placeComputer(Level level, BlockPos pos) {
		level.blocks.put(pos, new BlockState(COMPUTER));
		level.blockEntities.put(pos, new BlockEntity());
	}
	public static void loadChunk(ServerLevel level) { NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level.load(0, 0))); }
	/**
	 * Posts only the Pre event, whereas NeoForge follows each level tick with LevelTickEvent.Post.
	 */
	public static void tick(ServerLevel level) { NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(level)); }
	public static void main(String[] args) {
		ServerLevel level = newLevel();
		COMPUTER.setBundledOutput(A, Direction.EAST, Integer.parseInt(args[0]));
		loadChunk(level);
		tick(level);
		System.out.println("computer B reads bundled input " + COMPUTER.getBundledInput(level, B, Direction.WEST));
	}
}
