/*
 * Registers the mod's enchantment entity effect types under the senchants namespace, mapping each
 * id to the codec that reads that effect from enchantment data. The static block queues every
 * entry when the class first loads. register must then be called with the mod event bus so the
 * deferred register adds the queued entries during registration. The suppliers only resolve after
 * that has happened.
 */
package be.lorlevia.senchants.register;

import be.lorlevia.senchants.enchantements.effect.BeginnersLuckEnchantment;
import be.lorlevia.senchants.enchantements.effect.BreakingBlowEnchantment;
import be.lorlevia.senchants.enchantements.effect.ChainLightningEnchantment;
import be.lorlevia.senchants.enchantements.effect.ExperienceForgeEnchantment;
import be.lorlevia.senchants.enchantements.effect.KnowledgeOverloadEnchantment;
import be.lorlevia.senchants.enchantements.effect.KnowledgeStrikeEnchantment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EnchantmentsEntityRegister {
    public static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENCHANTMENT_EFFECTS = DeferredRegister
            .create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, "senchants");

    /**
     * Handles returned by the queued registrations; each resolves to its codec once the registry
     * is filled.
     */
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> EXPERIENCE_INFUSE;
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> KNOWLEDGE_STRIKE;
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> CHAIN_LIGHTNING;
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> EXPERIENCE_FORGE;
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> BREAKING_BLOW;
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> BEGINNERS_LUCK;


    static {
        // Each codec sits behind a lambda, so its effect class is only touched when the registry
        // fills. Each id string is the key enchantment data uses to pick the effect type.
        EXPERIENCE_INFUSE = ENTITY_ENCHANTMENT_EFFECTS.register("experience_infuse", () -> KnowledgeStrikeEnchantment.CODEC);
        KNOWLEDGE_STRIKE = ENTITY_ENCHANTMENT_EFFECTS.register("knowledge_strike", () -> KnowledgeOverloadEnchantment.CODEC);
        CHAIN_LIGHTNING = ENTITY_ENCHANTMENT_EFFECTS.register("chain_lightning", () -> ChainLightningEnchantment.CODEC);
        EXPERIENCE_FORGE = ENTITY_ENCHANTMENT_EFFECTS.register("experience_forge", () -> ExperienceForgeEnchantment.CODEC);
        BREAKING_BLOW = ENTITY_ENCHANTMENT_EFFECTS.register("breaking_blow", () -> BreakingBlowEnchantment.CODEC);
        BEGINNERS_LUCK = ENTITY_ENCHANTMENT_EFFECTS.register("beginners_luck", () -> BeginnersLuckEnchantment.CODEC);
    }

    public static void register(IEventBus eventBus) {
        ENTITY_ENCHANTMENT_EFFECTS.register(eventBus);
    }
}
