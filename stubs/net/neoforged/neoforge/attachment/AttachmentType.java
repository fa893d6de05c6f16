// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;
import java.util.function.*;

public record AttachmentType<T>(Supplier<T> defaultValue) {
	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
	public record Builder<T>(Supplier<T> defaultValue) {
		/**
		 * The codec and predicate are ignored here, so nothing is saved. In NeoForge they make the
		 * attachment persist with its holder.
		 */
		public Builder<T> serialize(MapCodec<T> codec, Predicate<? super T> shouldSerialize) { return this; }
		public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
	}
}
