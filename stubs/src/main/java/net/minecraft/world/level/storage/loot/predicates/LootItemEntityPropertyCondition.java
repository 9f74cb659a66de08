// Stand-in for the game's LootItemEntityPropertyCondition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemEntityPropertyCondition(String condition, LootContext.EntityTarget entity, EntityPredicate predicate) {
    public static LootItemEntityPropertyCondition hasProperties(LootContext.EntityTarget entity, EntityPredicate.Builder predicate) {
        return new LootItemEntityPropertyCondition("minecraft:entity_properties", entity, predicate.build());
    }

    /**
     * Tests an entity directly; the game's condition reads the entity from a LootContext.
     */
    public boolean test(Entity entity) { return predicate.matches(entity); }
}
