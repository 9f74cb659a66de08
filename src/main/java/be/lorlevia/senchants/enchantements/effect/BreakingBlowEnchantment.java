/*
 * Converts nearly all of a player's weapon durability into one burst of extra damage on the hit
 * entity, leaving the item with two durability points. The damage scales with the durability
 * traded and with the enchantment level.
 */
package be.lorlevia.senchants.enchantements.effect;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record BreakingBlowEnchantment() implements EnchantmentEntityEffect {

    public static final MapCodec<BreakingBlowEnchantment> CODEC = MapCodec.unit(BreakingBlowEnchantment::new);

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {

        if (!(enchantedItemInUse.owner() instanceof Player player)) return;

        ItemStack itemStack = enchantedItemInUse.itemStack();

        // Runs only while at least two durability points remain, so a nearly broken item does
        // nothing.
        if (itemStack.getDamageValue() < itemStack.getMaxDamage() - 1) {
            // Example: with max 250 and damage 0, 249 points are exchanged and the damage value
            // becomes 248. At enchantment level 1 the hit deals 249 × 0.35 = 87.15.
            int durabilityExchanged = itemStack.getMaxDamage() - itemStack.getDamageValue() - 1;

            itemStack.setDamageValue(itemStack.getMaxDamage() - 2);

            float bonusDmg = durabilityExchanged * (0.35f * enchantmentLevel);

            entity.hurt(player.damageSources().playerAttack(player), bonusDmg);
        }

    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
