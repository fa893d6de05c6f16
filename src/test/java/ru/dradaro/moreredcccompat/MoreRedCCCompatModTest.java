package ru.dradaro.moreredcccompat;

import static game.Game.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import dan200.computercraft.api.ComputerCraftAPI;
import net.commoble.exmachina.api.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import ru.dradaro.moreredcccompat.cc.MoreRedBundledRedstoneProvider;
import ru.dradaro.moreredcccompat.exmachina.ComputerSignalComponent;

class MoreRedCCCompatModTest {
	private final ServerLevel level = newLevel();

	/**
	 * B's west side faces the cable, so this ORs each provider's non-negative answer for the
	 * cable's east side and gives -1 when no answer is non-negative.
	 */
	private int inputOfB() { return COMPUTER.getBundledInput(level, B, WEST); }

	private void updateGraphAtA() { ExMachinaGameEvents.scheduleSignalGraphUpdate(level, A); }

	@Test
	void loadingRegistersComponentAttachmentsAndProvider() {
		// These entries exist because Game's static block posted a RegisterEvent for both
		// registries before any test ran.
		assertSame(ComputerSignalComponent.CODEC, Registry.of(ExMachinaRegistries.SIGNAL_COMPONENT_TYPE).get(MoreRedCCCompatMod.id("bundled")));
		var attachments = Registry.of(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
		assertSame(MoreRedCCCompatMod.SIGNAL_STATE.get(), attachments.get(MoreRedCCCompatMod.id("signal_state")));
		assertNotNull(attachments.get(MoreRedCCCompatMod.id("chunks_to_refresh")));
		assertInstanceOf(MoreRedBundledRedstoneProvider.class, ComputerCraftAPI.BUNDLED_REDSTONE_PROVIDERS.getFirst());
		// A resolves to the mod's component through the block data map that Game loaded after
		// registering the computer block.
		assertSame(ComputerSignalComponent.INSTANCE, StateWirer.getOrDefault(level, A).component());
	}

	@Test
	void cableCarriesOutputOfOneComputerToInputOfOther() {
		// Bits 0, 3, 5 and 15 are set (0x8029, or 32809), so both the lowest and the highest of
		// the 16 channels are covered.
		COMPUTER.setBundledOutput(A, EAST, 0b1000_0000_0010_1001);
		updateGraphAtA();
		assertEquals(0b1000_0000_0010_1001, inputOfB());
		// B's east side faces (3,0,0), which holds nothing.
		assertEquals(0, COMPUTER.getBundledInput(level, B, EAST));
	}

	@Test
	void loadedChunkIsRefreshedOnNextTickOnly() {
		COMPUTER.setBundledOutput(A, EAST, 0b0110);
		// Chunk (0,0) holds all three blocks, because each x and z shifted right by 4 gives 0.
		loadChunk(level);
		tick(level);
		assertEquals(0b0110, inputOfB());
		COMPUTER.setBundledOutput(A, EAST, 0b1111);
		// The second tick comes after the output changed to 0b1111, yet B still reads 0b0110, so a
		// chunk load leads to one refresh and not a refresh on every tick.
		tick(level);
		assertEquals(0b0110, inputOfB());
	}

	@Test
	void providerAnswersMinusOneWithoutBundledBlockEntity() {
		var provider = ComputerCraftAPI.BUNDLED_REDSTONE_PROVIDERS.getFirst();
		// The cable position had no block entity, and now it gets a plain one instead of a
		// bundled-redstone one.
		level.blockEntities.put(CABLE_POS, new BlockEntity());
		assertEquals(-1, provider.getBundledRedstoneOutput(level, A, EAST));
		// (5,0,0) gets a computer block state but no block entity, and the query below names
		// (4,0,0), whose east side faces it.
		level.blocks.put(new BlockPos(5, 0, 0), new BlockState(COMPUTER));
		assertEquals(-1, provider.getBundledRedstoneOutput(level, new BlockPos(4, 0, 0), EAST));
	}

	@Test
	void cableThatDoesNotListComputerBackGetsNoNode() {
		BlockPos cableOnTop = A.relative(UP), third = cableOnTop.relative(EAST);
		level.blocks.put(cableOnTop, new BlockState(CABLE));
		placeComputer(level, third);
		// 0xFFFF sets all 16 channels on A's top face.
		COMPUTER.setBundledOutput(A, UP, 0xFFFF);
		updateGraphAtA();
		assertEquals(0, COMPUTER.getBundledInput(level, third, WEST));
	}

	@Test
	void chunkUnloadedBeforeTickIsDropped() {
		COMPUTER.setBundledOutput(A, EAST, 0b0101);
		loadChunk(level);
		// The reload two lines down posts no ChunkEvent.Load, so B still reading 0 after both
		// ticks shows that the chunk queued before the unload was never refreshed.
		level.unload(0, 0);
		tick(level);
		level.load(0, 0);
		tick(level);
		assertEquals(0, inputOfB());
	}

	@Test
	void negativeOutputPowersNoColour() {
		// -1 has all 32 bits set, and B reading 0 shows that a negative output powers no channel
		// rather than all 16.
		COMPUTER.setBundledOutput(A, EAST, -1);
		updateGraphAtA();
		assertEquals(0, inputOfB());
	}
}
