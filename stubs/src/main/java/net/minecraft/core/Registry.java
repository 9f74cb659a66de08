// Stand-in for the game's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * A duplicate id silently replaces the entry; the game's registry throws.
     */
    public void register(ResourceLocation id, T value) { entries.put(id, value); }

    public T get(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> id) {
        T value = entries.get(id.location());
        if (value == null) { throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location()); }
        // A fresh holder per call; the game hands out one per entry.
        return new Holder.Reference<>(id, value);
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) { return getOrThrow(id); }
}
