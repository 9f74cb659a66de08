/*
 * Generates one loot table, senchants:chests/ancient_city, whose single pool yields either nothing
 * or a book enchanted with one enchantment drawn from five of this mod's keys. The registry lookup
 * carried by the record turns those keys into holders during data generation.
 */
package be.lorlevia.senchants.datagen;

import be.lorlevia.senchants.SixefylesEnchants;

import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record ModChestLoot(HolderLookup.Provider registries) implements LootTableSubProvider {

    /**
     * Called with the output sink during generation. The key built here fixes the table's id, so
     * renaming its path changes which table the loot modifier has to point at.
     */
    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // lookupOrThrow and each getOrThrow below throw during generation if the registry or any
        // of the five keys is absent, so ModEnchantments.bootstrap must register those keys.
        // withOneOf limits the pick to these five, so CHAIN_LIGHTNING, KNOWLEDGE_OVERLOAD and
        // BEGINNERS_LUCK never come from this table. EnchantRandomlyFunction turns the plain book
        // into an enchanted book at a random level within the chosen enchantment's range, so
        // CLOSE_MIND_CURSE, whose max level is 1, always comes at level 1.
        HolderLookup.RegistryLookup<Enchantment> registrylookup = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        // The loot modifier in data/senchants/loot_modifiers adds this table to the ancient city chests'
        // own loot.
        // One roll per chest. Weights 200 to 5 give a book about 200/205, roughly 97.6%, of the
        // time, and nothing otherwise.
        output.accept(ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath(SixefylesEnchants.MODID, "chests/ancient_city")), LootTable.lootTable()
                .withPool(
                        LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(Items.BOOK)
                                        .setWeight(200)
                                        .apply(
                                                new EnchantRandomlyFunction.Builder()
                                                        .withOneOf(
                                                                HolderSet.direct(
                                                                        registrylookup.getOrThrow(ModEnchantments.CLOSE_MIND_CURSE),
                                                                        registrylookup.getOrThrow(ModEnchantments.EXPERIENCE_FORGE),
                                                                        registrylookup.getOrThrow(ModEnchantments.BREAKING_BLOW),
                                                                        registrylookup.getOrThrow(ModEnchantments.KNOWLEDGE_STRIKE),
                                                                        registrylookup.getOrThrow(ModEnchantments.LUCKS_VEIL)
                                                                )
                                                        )
                                        )
                                )
                                .add(EmptyLootItem.emptyItem().setWeight(5))
                )
        );
    }
}
