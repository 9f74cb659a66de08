// Stand-in for the game's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }

    public static void updateEnchantments(ItemStack stack, Consumer<Set<Holder<Enchantment>>> update) {
        // The game hands the consumer a mutable copy and writes it back; here the consumer gets
        // the live key set, so it can only remove entries, and they go at once.
        update.accept(stack.getEnchantments().keySet());
    }

    /**
     * Each post-attack effect that the attacker enchanted, on the victim or the attacker as it says.
     */
    public static void doPostAttackEffectsWithItemSource(ServerLevel level, Entity victim, DamageSource source, ItemStack item) {
        // Only the item's own effects run, and their requirements are never tested; the game also
        // runs the victim's equipped enchantments and tests each requirement.
        if (!(source.getEntity() instanceof LivingEntity attacker)) { return; }
        for (Map.Entry<Holder<Enchantment>, Integer> enchantment : item.getEnchantments().entrySet()) {
            for (Enchantment.ConditionalEffect effect : enchantment.getKey().value().getEffects(EnchantmentEffectComponents.POST_ATTACK)) {
                if (effect.enchanted() == EnchantmentTarget.ATTACKER) {
                    effect.effect().apply(level, enchantment.getValue(), new EnchantedItemInUse(item, EquipmentSlot.MAINHAND, attacker),
                            effect.affected() == EnchantmentTarget.VICTIM ? victim : attacker, victim.position());
                }
            }
        }
    }

    /**
     * Each tick effect of each equipped item whose enchantment takes that slot, when its requirement holds.
     */
    public static void tickEffects(ServerLevel level, LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack item = entity.getItemBySlot(slot);
            for (Map.Entry<Holder<Enchantment>, Integer> enchantment : item.getEnchantments().entrySet()) {
                Enchantment value = enchantment.getKey().value();
                if (value.definition().slots().stream().anyMatch(group -> group.test(slot))) {
                    for (Enchantment.ConditionalEffect effect : value.getEffects(EnchantmentEffectComponents.TICK)) {
                        if (effect.requirements() == null || effect.requirements().test(entity)) {
                            effect.effect().apply(level, enchantment.getValue(), new EnchantedItemInUse(item, slot, entity), entity, entity.position());
                        }
                    }
                }
            }
        }
    }
}
