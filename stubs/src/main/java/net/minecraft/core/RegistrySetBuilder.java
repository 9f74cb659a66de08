// Stand-in for the game's RegistrySetBuilder.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final RegistryAccess registries = new RegistryAccess();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        // Runs the bootstrap at once; the game waits until the set is built.
        bootstrap.run(new BootstrapContext<>(registries.add(new Registry<>(key))));
        return this;
    }

    public RegistryAccess build() { return registries; }

    public interface RegistryBootstrap<T> { void run(BootstrapContext<T> context); }
}
