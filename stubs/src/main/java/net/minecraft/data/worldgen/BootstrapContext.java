// Stand-in for the game's BootstrapContext.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class BootstrapContext<T> {
    private final Registry<T> registry;

    public BootstrapContext(Registry<T> registry) { this.registry = registry; }

    public void register(ResourceKey<T> key, T value) { registry.register(key.location(), value); }

    /**
     * Gives an unbound reference for any id, with no registry lookup.
     */
    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) { return id -> new Holder.Reference<>(id, null); }
}
