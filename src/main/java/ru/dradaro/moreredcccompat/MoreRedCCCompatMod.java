/*
 * Connects ComputerCraft computers to Ex Machina signal graphs. It registers a signal component
 * codec, a non-saved per-block-entity signal state attachment, and a per-level set of chunk
 * positions waiting for a refresh. It also registers a bundled redstone provider. When a server
 * chunk that holds block entities loads, its position is queued. On the next level pre-tick the
 * queue is drained, and a signal graph update is scheduled at every block entity whose wiring
 * component is the computer component.
 */
package ru.dradaro.moreredcccompat;

import com.mojang.serialization.MapCodec;

import dan200.computercraft.api.ComputerCraftAPI;

import java.util.HashSet;
import java.util.Set;

import net.commoble.exmachina.api.ExMachinaGameEvents;
import net.commoble.exmachina.api.ExMachinaRegistries;
import net.commoble.exmachina.api.SignalComponent;
import net.commoble.exmachina.api.StateWirer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import ru.dradaro.moreredcccompat.cc.MoreRedBundledRedstoneProvider;
import ru.dradaro.moreredcccompat.exmachina.ComputerSignalComponent;
import ru.dradaro.moreredcccompat.exmachina.ComputerSignalState;

@Mod(MoreRedCCCompatMod.MOD_ID)
public class MoreRedCCCompatMod {
    /**
     * Namespace for both deferred registers and for id().
     */
    public static final String MOD_ID = "moreredxcctcompat";

    /**
     * Builds an identifier in this mod's namespace, so id("bundled") gives
     * "moreredxcctcompat:bundled".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    // deferred register for SignalComponentTypes
    private static final DeferredRegister<MapCodec<? extends SignalComponent>> SIGNAL_COMPONENT_TYPES =
            DeferredRegister.create(ExMachinaRegistries.SIGNAL_COMPONENT_TYPE, MOD_ID);
    // computer bundled signal component type
    public static final DeferredHolder<MapCodec<? extends SignalComponent>, MapCodec<? extends SignalComponent>> SIGNAL_COMPONENT =
            SIGNAL_COMPONENT_TYPES.register("bundled", () -> ComputerSignalComponent.CODEC);

    // deferred register for attachment types
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MOD_ID);
    // computer wire signals attachment
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<ComputerSignalState>> SIGNAL_STATE =
            ATTACHMENT_TYPES.register("signal_state",
                    () -> AttachmentType.builder(ComputerSignalState::new)
                            .serialize(MapCodec.unit(ComputerSignalState::new), t -> false)
                            .build());
    // chunks to refresh attachment
    private static final DeferredHolder<AttachmentType<?>, AttachmentType<Set<ChunkPos>>> CHUNKS_TO_REFRESH =
            ATTACHMENT_TYPES.register("chunks_to_refresh", () -> AttachmentType.<Set<ChunkPos>>builder(() -> new HashSet<>()).build());

    public MoreRedCCCompatMod(IEventBus modEventBus) {
        // Both deferred registers must be attached to the mod bus, or the holders above never
        // resolve.
        SIGNAL_COMPONENT_TYPES.register(modEventBus);
        ATTACHMENT_TYPES.register(modEventBus);

        NeoForge.EVENT_BUS.addListener(MoreRedCCCompatMod::onChunkLoad);
        NeoForge.EVENT_BUS.addListener(MoreRedCCCompatMod::refreshLoadedChunks);

        ComputerCraftAPI.registerBundledRedstoneProvider(new MoreRedBundledRedstoneProvider());
    }

    // queue loaded chunks with block entities so their computer signal graphs get refreshed on the next level tick
    private static void onChunkLoad(ChunkEvent.Load event) {
        // Client levels and chunks with no block entities are skipped, since neither can hold a
        // computer component to refresh.
        if (event.getLevel() instanceof ServerLevel level && !event.getChunk().getBlockEntitiesPos().isEmpty()) {
            // The set is a HashSet, so a chunk that loads twice before the next tick is queued
            // only once.
            level.getData(CHUNKS_TO_REFRESH).add(event.getChunk().getPos());
        }
    }

    private static void refreshLoadedChunks(LevelTickEvent.Pre event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Removing the attachment takes the whole queue at once and leaves the level empty for
            // later loads. It returns null when nothing was queued since the last tick.
            var chunks = level.removeData(CHUNKS_TO_REFRESH);
            if (chunks == null) return;
            for (var chunkPos : chunks) {
                // Chunks that are no longer fully loaded return null and are dropped, not queued
                // again.
                var chunk = level.getChunkSource().getChunkNow(chunkPos.x(), chunkPos.z());
                if (chunk == null) continue;
                for (var pos : chunk.getBlockEntitiesPos()) {
                    // Identity check against the single shared instance of the computer component.
                    if (StateWirer.getOrDefault(chunk, pos).component() == ComputerSignalComponent.INSTANCE) {
                        ExMachinaGameEvents.scheduleSignalGraphUpdate(level, pos);
                    }
                }
            }
        }
    }
}
