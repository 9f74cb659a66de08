// Stand-in for the game's HolderGetter.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
    Holder.Reference<T> getOrThrow(ResourceKey<T> key);

    /**
     * Any tag gives an empty set; the game throws for a missing one.
     */
    default HolderSet<T> getOrThrow(TagKey<T> tag) { return new HolderSet<>(tag, List.of()); }
}
