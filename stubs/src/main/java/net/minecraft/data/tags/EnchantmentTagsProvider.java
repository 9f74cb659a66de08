// Stand-in for the game's EnchantmentTagsProvider.
package net.minecraft.data.tags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class EnchantmentTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Enchantment>, TagAppender> tags = new LinkedHashMap<>();

    public EnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    /**
     * Drops modId and existingFileHelper, which the NeoForge constructor keeps.
     */
    public EnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this(output, lookupProvider);
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Enchantment> tag) { return tags.computeIfAbsent(tag, key -> new TagAppender()); }

    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<Enchantment>, TagAppender> tag : tags.entrySet()) {
            DataProvider.saveStable(GSON.toJsonTree(Map.of("values", tag.getValue().values)), output.json("tags/enchantment", tag.getKey().location()));
        }
    }

    /**
     * Offers only addOptional, unlike the game's appender, which also has add, addTag and more.
     */
    public static class TagAppender {
        private final List<Entry> values = new ArrayList<>();

        public TagAppender addOptional(ResourceLocation id) {
            values.add(new Entry(id.toString(), false));
            return this;
        }

        private record Entry(String id, boolean required) {
        }
    }
}
