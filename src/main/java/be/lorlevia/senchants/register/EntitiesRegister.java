/*
 * Declares the orb's entity type in a senchants deferred register, which register attaches to the
 * mod event bus. The orb Builder's create call depends on this entry.
 */
package be.lorlevia.senchants.register;

import be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntitiesRegister {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "senchants");
    
    public static final DeferredHolder<EntityType<?>, EntityType<KnowledgeStrikeOrbEntity>> KNOWLEDGE_STRIKE_ORB = 
            ENTITY_TYPES.register("knowledge_strike_orb", () ->
                    EntityType.Builder.of(KnowledgeStrikeOrbEntity::new, MobCategory.MISC).sized(0.3F, 0.3F).noSummon().setUpdateInterval(1).build("knowledge_strike_orb"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
