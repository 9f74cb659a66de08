/*
 * Gives a player wielding the enchanted item a bundle of status effects, but only while the player
 * has zero or fewer experience levels. Effects come in cumulative tiers set by the enchantment
 * level. Every effect's amplifier is the enchantment level minus one, so higher levels both add
 * effects and strengthen the ones already granted. The record holds no state, and its codec builds
 * it from nothing.
 */
package be.lorlevia.senchants.enchantements.effect;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record BeginnersLuckEnchantment() implements EnchantmentEntityEffect {

    public static final MapCodec<BeginnersLuckEnchantment> CODEC = MapCodec.unit(BeginnersLuckEnchantment::new);


    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {
        // Non-player owners get nothing. The effects go to the owning player, not to the hit
        // entity.
        if (!(enchantedItemInUse.owner() instanceof Player player)) return;
        if (player.experienceLevel <= 0) {
            // The tiers stack. Level 2 gets the three tier-1 effects plus two more, all at
            // amplifier 1. Level 4 or above gets all eleven, and an enchantment level of 0 or
            // below gives none.
            if (enchantmentLevel >= 1) {
                // 160 ticks is 8 seconds at the normal 20 ticks per second.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 160, enchantmentLevel - 1));
            }
            if (enchantmentLevel >= 2) {
                player.addEffect(new MobEffectInstance(MobEffects.LUCK, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 160, enchantmentLevel - 1));
            }
            if (enchantmentLevel >= 3) {
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 160, enchantmentLevel - 1));
                // Night vision alone lasts 340 ticks, which is 17 seconds.
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 340, enchantmentLevel - 1));
            }
            if (enchantmentLevel >= 4) {
                player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 160, enchantmentLevel - 1));
                player.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 160, enchantmentLevel - 1));
            }
        }
    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
