// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    /**
     * Creates and registers the value itself; in NeoForge, DeferredRegister does the registering.
     */
    void bind(Registry<R> registry) {
        value = supplier.get();
        registry.register(id, value);
    }

    @Override
    public T get() { return Objects.requireNonNull(value, () -> "Trying to access unbound value: " + id); }
}
