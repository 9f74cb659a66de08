// Stand-in for the game's HolderSet.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public record HolderSet<T>(TagKey<T> tag, List<Holder<T>> holders) {
    @SafeVarargs
    public static <T> HolderSet<T> direct(Holder<T>... holders) { return new HolderSet<>(null, List.of(holders)); }
}
