// Stand-in for CC: Tweaked.
package dan200.computercraft.api;

import dan200.computercraft.api.redstone.BundledRedstoneProvider;

import java.util.ArrayList;
import java.util.List;

public final class ComputerCraftAPI {
	/**
	 * Here the providers sit in a public list. CC: Tweaked keeps registered providers inside its
	 * API and has no such field.
	 */
	public static final List<BundledRedstoneProvider> BUNDLED_REDSTONE_PROVIDERS = new ArrayList<>();
	public static void registerBundledRedstoneProvider(BundledRedstoneProvider provider) { BUNDLED_REDSTONE_PROVIDERS.add(provider); }
}
