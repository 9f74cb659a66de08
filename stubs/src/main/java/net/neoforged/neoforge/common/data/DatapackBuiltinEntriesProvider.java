// Stand-in for NeoForge's DatapackBuiltinEntriesProvider.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistryAccess registries;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        // The registries future is ignored in this stub, so only the builder's own entries are
        // built, unlike NeoForge, which patches them onto that lookup.
        this.registries = builder.build();
        this.modIds = modIds;
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return CompletableFuture.completedFuture(registries); }

    @Override
    public void run() throws IOException {
        for (Registry<?> registry : registries.registries()) {
            for (ResourceLocation id : registry.keySet()) {
                if (modIds.contains(id.namespace())) {
                    DataProvider.saveStable(((Enchantment) registry.get(id)).toJson(), output.json(registry.key().location().path(), id));
                }
            }
        }
    }
}
