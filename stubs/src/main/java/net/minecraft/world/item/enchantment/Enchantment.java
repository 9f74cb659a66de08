// Stand-in for the game's Enchantment.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderSet;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;

public record Enchantment(Map<String, String> description, EnchantmentDefinition definition, HolderSet<Enchantment> exclusiveSet,
        Map<String, List<ConditionalEffect>> effects) {

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel,
            Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, primaryItems, weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost,
            int anvilCost, EquipmentSlotGroup... slots) {
        // Primary items are null here, where the game stores an empty Optional.
        return definition(supportedItems, null, weight, maxLevel, minCost, maxCost, anvilCost, slots);
    }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) { return new Cost(base, perLevelAboveFirst); }

    public static Builder enchantment(EnchantmentDefinition definition) { return new Builder(definition); }

    public List<ConditionalEffect> getEffects(String component) {
        return effects == null ? List.of() : effects.getOrDefault(component, List.of());
    }

    /**
     * The definition's fields stand beside the others, as in the game's data.
     */
    public JsonObject toJson() {
        JsonObject json = DataProvider.GSON.toJsonTree(this).getAsJsonObject();
        DataProvider.GSON.toJsonTree(definition).getAsJsonObject().asMap().forEach(json::add);
        json.remove("definition");
        return json;
    }

    public static Enchantment fromJson(JsonObject json) {
        json.add("definition", json.deepCopy());
        return DataProvider.GSON.fromJson(json, Enchantment.class);
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel, Cost minCost,
            Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) { }

    public record Cost(int base, int perLevelAboveFirst) { }

    public record ConditionalEffect(EnchantmentTarget enchanted, EnchantmentTarget affected, EnchantmentEntityEffect effect,
            LootItemEntityPropertyCondition requirements) { }

    public static class Builder {
        private final EnchantmentDefinition definition;
        private HolderSet<Enchantment> exclusiveSet;
        private Map<String, List<ConditionalEffect>> effects;

        private Builder(EnchantmentDefinition definition) { this.definition = definition; }

        public Builder exclusiveWith(HolderSet<Enchantment> exclusiveSet) {
            this.exclusiveSet = exclusiveSet;
            return this;
        }

        public Builder withEffect(String component, EnchantmentTarget enchanted, EnchantmentTarget affected, EnchantmentEntityEffect effect) {
            return withEffect(component, new ConditionalEffect(enchanted, affected, effect, null));
        }

        public Builder withEffect(String component, EnchantmentEntityEffect effect, LootItemEntityPropertyCondition requirements) {
            return withEffect(component, new ConditionalEffect(null, null, effect, requirements));
        }

        private Builder withEffect(String component, ConditionalEffect effect) {
            if (effects == null) { effects = new LinkedHashMap<>(); }
            effects.computeIfAbsent(component, key -> new ArrayList<>()).add(effect);
            return this;
        }

        public Enchantment build(ResourceLocation id) {
            return new Enchantment(Map.of("translate", "enchantment." + id.namespace() + "." + id.path()), definition, exclusiveSet, effects);
        }
    }
}
