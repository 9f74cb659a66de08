/*
 * Acts as a drawback: each time it applies to a player hitting a mob, the enchanted item takes
 * extra damage equal to the enchantment level. Creative players and items without durability are
 * left alone.
 */
package be.lorlevia.senchants.enchantements.effect;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record KnowledgeOverloadEnchantment() implements EnchantmentEntityEffect {

    public static final MapCodec<KnowledgeOverloadEnchantment> CODEC = MapCodec.unit(KnowledgeOverloadEnchantment::new);

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {

        if (!(enchantedItemInUse.owner() instanceof Player player)) return;
        // Only Mob targets count, so hitting players or other non-mob entities costs nothing
        // extra.
        if (!(entity instanceof Mob mob)) return;
        if (player.isCreative()) return;

        ItemStack item = enchantedItemInUse.itemStack();
        if (!item.isDamageableItem()) return;
        // Example: at enchantment level 3, a damage value of 10 becomes 13.
        item.setDamageValue(item.getDamageValue() + enchantmentLevel);
    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
