/*
 * Writes enchantment tag data that places each of this mod's enchantment keys into vanilla tags
 * for exclusivity, treasure status, random loot, trading and curses. Every entry goes through
 * addOptional, which adds the keys as optional references by location.
 */
package be.lorlevia.senchants.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModEnchantmentTagsProvider extends EnchantmentTagsProvider {

    public ModEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    public ModEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, modId, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Joining DAMAGE_EXCLUSIVE lets any enchantment that declares exclusivity with this tag
        // reject BREAKING_BLOW.
        this.addOptional(EnchantmentTags.DAMAGE_EXCLUSIVE, ModEnchantments.BREAKING_BLOW);

        this.addOptional(EnchantmentTags.TREASURE,
                ModEnchantments.EXPERIENCE_FORGE,
                ModEnchantments.CLOSE_MIND_CURSE
        );

        // Together with TREASURE above, each of the eight keys lands in exactly one of TREASURE
        // and NON_TREASURE.
        this.addOptional(EnchantmentTags.NON_TREASURE,
                ModEnchantments.CHAIN_LIGHTNING,
                ModEnchantments.BREAKING_BLOW,
                ModEnchantments.KNOWLEDGE_STRIKE,
                ModEnchantments.LUCKS_VEIL,

                ModEnchantments.BEGINNERS_LUCK,
                ModEnchantments.KNOWLEDGE_OVERLOAD
        );

        this.addOptional(EnchantmentTags.ON_RANDOM_LOOT,
                ModEnchantments.EXPERIENCE_FORGE, ModEnchantments.CLOSE_MIND_CURSE
        );

        this.addOptional(EnchantmentTags.TRADEABLE,
                ModEnchantments.EXPERIENCE_FORGE
        );

        this.addOptional(EnchantmentTags.CURSE,
                ModEnchantments.CLOSE_MIND_CURSE
        );
    }

    /**
     * Optional entries are skipped when the enchantment is not present instead of failing the tag
     * load. tag(tag) returns the same builder on repeated calls, so each key is appended to that
     * one tag.
     */
    @SafeVarargs
    public final void addOptional(TagKey<Enchantment> tag, ResourceKey<Enchantment>... keys) {
        for (ResourceKey<Enchantment> key : keys) {
            this.tag(tag).addOptional(key.location());
        }
    }
}
