/*
 * Defines the registry keys and datapack definitions of this mod's eight enchantments, all under
 * the mod namespace. bootstrap runs during data generation and resolves item tags and Mending from
 * the context. It builds each definition with its weight, level cap, cost curves, anvil cost and
 * slot, then attaches a post-attack or periodic tick effect object where one is given. The keys
 * are shared with the chest loot and tag providers, which look them up by these same locations.
 */
package be.lorlevia.senchants.datagen;

import be.lorlevia.senchants.SixefylesEnchants;
import be.lorlevia.senchants.enchantements.effect.BeginnersLuckEnchantment;
import be.lorlevia.senchants.enchantements.effect.BreakingBlowEnchantment;
import be.lorlevia.senchants.enchantements.effect.ChainLightningEnchantment;
import be.lorlevia.senchants.enchantements.effect.ExperienceForgeEnchantment;
import be.lorlevia.senchants.enchantements.effect.KnowledgeOverloadEnchantment;
import be.lorlevia.senchants.enchantements.effect.KnowledgeStrikeEnchantment;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentTarget;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;

public class ModEnchantments {

    /**
     * Each key path becomes the enchantment's id. ModChestLoot and ModEnchantmentTagsProvider
     * refer to these constants, so a changed path carries through to both providers.
     */
    public static final ResourceKey<Enchantment> KNOWLEDGE_STRIKE = key("knowledge_strike");
    public static final ResourceKey<Enchantment> KNOWLEDGE_OVERLOAD = key("knowledge_overload");
    public static final ResourceKey<Enchantment> CHAIN_LIGHTNING = key("chain_lightning");
    public static final ResourceKey<Enchantment> LUCKS_VEIL = key("lucks_veil");
    public static final ResourceKey<Enchantment> EXPERIENCE_FORGE = key("experience_forge");
    public static final ResourceKey<Enchantment> BREAKING_BLOW = key("breaking_blow");
    public static final ResourceKey<Enchantment> CLOSE_MIND_CURSE = key("close_mind_curse");
    public static final ResourceKey<Enchantment> BEGINNERS_LUCK = key("beginners_luck");

    /**
     * Definition arguments are supported items, optional primary items, weight, max level, minimum
     * cost, maximum cost, anvil cost and slot group; dynamicCost(base, step) yields base + step ×
     * (level − 1).
     */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // Used only to reference Mending for Experience Forge's exclusivity.
        HolderGetter<Enchantment> enchantments = context.lookup(Registries.ENCHANTMENT);
        // getOrThrow fails bootstrap if an item tag is missing from the lookup.
        HolderGetter<Item> items = context.lookup(Registries.ITEM);

        register(context, KNOWLEDGE_STRIKE,
                Enchantment.enchantment(
                                Enchantment.definition(
                                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                                        items.getOrThrow(ItemTags.SWORD_ENCHANTABLE),
                                        1,
                                        2,
                                        Enchantment.dynamicCost(16, 9),
                                        Enchantment.dynamicCost(44, 9),
                                        3,
                                        EquipmentSlotGroup.MAINHAND
                                )
                        )
                        .withEffect(
                                EnchantmentEffectComponents.POST_ATTACK,
                                EnchantmentTarget.ATTACKER,
                                EnchantmentTarget.VICTIM,
                                new KnowledgeStrikeEnchantment()
                        )
        );

        // Weight 3, up to level 5: minimum cost goes 4, 8, 12, 16, 20 and maximum cost goes 21,
        // 25, 29, 33, 37.
        register(context, KNOWLEDGE_OVERLOAD,
                Enchantment.enchantment(
                                Enchantment.definition(
                                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                                        items.getOrThrow(ItemTags.SWORD_ENCHANTABLE),
                                        3,
                                        5,
                                        Enchantment.dynamicCost(4, 4),
                                        Enchantment.dynamicCost(21, 4),
                                        4,
                                        EquipmentSlotGroup.MAINHAND
                                )
                        )
                        .withEffect(
                                EnchantmentEffectComponents.POST_ATTACK,
                                EnchantmentTarget.ATTACKER,
                                EnchantmentTarget.VICTIM,
                                new KnowledgeOverloadEnchantment()
                        )
        );

        // Max level 1, so only the base costs 25 and 60 ever apply; the per-level step of 4 is
        // never reached.
        register(context, CHAIN_LIGHTNING,
                Enchantment.enchantment(
                                Enchantment.definition(
                                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                                        items.getOrThrow(ItemTags.SWORD_ENCHANTABLE),
                                        1,
                                        1,
                                        Enchantment.dynamicCost(25, 4),
                                        Enchantment.dynamicCost(60, 4),
                                        2,
                                        EquipmentSlotGroup.MAINHAND
                                )
                        )
                        .withEffect(
                                EnchantmentEffectComponents.POST_ATTACK,
                                EnchantmentTarget.ATTACKER,
                                EnchantmentTarget.VICTIM,
                                new ChainLightningEnchantment()
                        )
        );

        register(context, LUCKS_VEIL,
                Enchantment.enchantment(
                        Enchantment.definition(
                                items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                                items.getOrThrow(ItemTags.SWORD_ENCHANTABLE),
                                2,
                                3,
                                Enchantment.dynamicCost(15, 10),
                                Enchantment.dynamicCost(65, 10),
                                2,
                                EquipmentSlotGroup.MAINHAND
                        )
                )
        );

        // periodicTick(10) matches only when the entity's tick count is a multiple of 10, so the
        // tick effect below fires every tenth tick instead of every tick.
        EntityPredicate.Builder experienceForgeEntityPredicate = EntityPredicate.Builder.entity().periodicTick(10);
        register(context, EXPERIENCE_FORGE,
                Enchantment.enchantment(
                                Enchantment.definition(
                                        items.getOrThrow(ItemTags.DURABILITY_ENCHANTABLE),
                                        2,
                                        3,
                                        Enchantment.dynamicCost(25, 25),
                                        Enchantment.dynamicCost(65, 25),
                                        5,
                                        EquipmentSlotGroup.ANY
                                )
                        )
                        .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(Enchantments.MENDING)))
                        .withEffect(
                                EnchantmentEffectComponents.TICK,
                                new ExperienceForgeEnchantment(),
                                LootItemEntityPropertyCondition.hasProperties(LootContext.EntityTarget.THIS, experienceForgeEntityPredicate)
                        )
        );

        // Weight 3, max level 4: minimum costs are 15, 25, 35, 45 and maximum costs are 35, 45,
        // 55, 65.
        register(context, BREAKING_BLOW,
                Enchantment.enchantment(
                                Enchantment.definition(
                                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                                        items.getOrThrow(ItemTags.SWORD_ENCHANTABLE),
                                        3,
                                        4,
                                        Enchantment.dynamicCost(15, 10),
                                        Enchantment.dynamicCost(35, 10),
                                        2,
                                        EquipmentSlotGroup.MAINHAND
                                )
                        )
                        .withEffect(
                                EnchantmentEffectComponents.POST_ATTACK,
                                EnchantmentTarget.ATTACKER,
                                EnchantmentTarget.VICTIM,
                                new BreakingBlowEnchantment()
                        )
        );

        // A single-level armor enchantment with a cost window of 0 to 40; the step of 4 never
        // applies.
        register(context, CLOSE_MIND_CURSE,
                Enchantment.enchantment(
                        Enchantment.definition(
                                items.getOrThrow(ItemTags.ARMOR_ENCHANTABLE),
                                2,
                                1,
                                Enchantment.dynamicCost(0, 4),
                                Enchantment.dynamicCost(40, 4),
                                2,
                                EquipmentSlotGroup.ARMOR
                        )
                )
        );

        // A period of 100 makes the tick effect fire on every hundredth tick of the wearer.
        EntityPredicate.Builder beginnerLuckEntityPredicate = EntityPredicate.Builder.entity().periodicTick(100);
        register(context, BEGINNERS_LUCK,
                Enchantment.enchantment(
                        Enchantment.definition(
                                items.getOrThrow(ItemTags.CHEST_ARMOR_ENCHANTABLE),
                                4,
                                4,
                                Enchantment.dynamicCost(5, 8),
                                Enchantment.dynamicCost(20, 8),
                                2,
                                EquipmentSlotGroup.CHEST
                        )
                ).withEffect(
                        EnchantmentEffectComponents.TICK,
                        new BeginnersLuckEnchantment(),
                        LootItemEntityPropertyCondition.hasProperties(LootContext.EntityTarget.THIS, beginnerLuckEntityPredicate)
                )
        );
    }

    /**
     * The key's location is passed to build, which derives the enchantment's translatable name
     * from it. For example, knowledge_strike gives enchantment.senchants.knowledge_strike, so the
     * name and the registry key stay in step.
     */
    private static void register(BootstrapContext<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        registry.register(key, builder.build(key.location()));
    }

    /**
     * Registers an already built enchantment under the given key as is.
     */
    private static void register(BootstrapContext<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment enchant) {
        registry.register(key, enchant);
    }

    /**
     * Creates a key in the enchantment registry under the mod id namespace, so key("lucks_veil")
     * names senchants:lucks_veil.
     */
    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(SixefylesEnchants.MODID, name));
    }
}
