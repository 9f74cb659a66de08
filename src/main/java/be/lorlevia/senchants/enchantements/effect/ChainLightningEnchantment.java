/*
 * When a player's hit lands on a living entity, every monster in a box around the hit point takes
 * its own hit. That hit deals 4 plus the tier attack bonus of the held tiered item. Each struck
 * monster gets a particle trail from the target's eyes to its own. The item's post-attack
 * enchantment effects then run against that monster, using a copy of the item with this
 * enchantment stripped.
 */
package be.lorlevia.senchants.enchantements.effect;

import be.lorlevia.senchants.datagen.ModEnchantments;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record ChainLightningEnchantment() implements EnchantmentEntityEffect {
    public static final MapCodec<ChainLightningEnchantment> CODEC = MapCodec.unit(ChainLightningEnchantment::new);

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {
        if (!(enchantedItemInUse.owner() instanceof Player player)) return;
        if (!(entity instanceof LivingEntity livingEntity)) return;

        // The box spans 9 blocks either side on x and z but only 4.5 above and below on y, giving
        // an 18 × 9 × 18 region centred on origin.
        int radius = 9;

        double x1 = origin.x - radius;
        double x2 = origin.x + radius;

        double y1 = origin.y - radius / 2f;
        double y2 = origin.y + radius / 2f;

        double z1 = origin.z - radius;
        double z2 = origin.z + radius;

        // Passing the hit entity excludes it, so the original target isn't struck a second time
        // here. The attacking player may be in the list, but the Monster check skips them.
        List<Entity> list = serverLevel.getEntities(entity, new AABB(x1, y1, z1, x2, y2, z2));

        ItemStack usedItem = enchantedItemInUse.itemStack();

        list.forEach(nearbyEntity -> {
            if (!(nearbyEntity instanceof Monster monster)) return;

            Item heldItem = usedItem.getItem();
            // A non-tiered item produces no chain at all, because the damage comes from the tier.
            if (!(heldItem instanceof TieredItem tieredItem)) return;

            monster.hurt(player.damageSources().playerAttack(player), 4f + tieredItem.getTier().getAttackDamageBonus());

            Vec3 start = entity.getEyePosition();
            Vec3 end = nearbyEntity.getEyePosition();

            // Number of particles along the line
            int segments = 10;

            // The inclusive bound draws 11 particles at t = 0, 0.1, … 1.0, covering both
            // endpoints.
            for (int i = 0; i <= segments; i++) {
                double t = (double) i / segments;

                double x = Mth.lerp(t, start.x, end.x);
                double y = Mth.lerp(t, start.y, end.y);
                double z = Mth.lerp(t, start.z, end.z);

                serverLevel.sendParticles(ParticleTypes.ENCHANTED_HIT, x, y, z, 1, 0, 0, 0, 0);
            }

            // Copy itemStack to remove the enchantment
            ItemStack itemCpy = usedItem.copy();

            // Stripping this enchantment from the copy keeps its own post-attack effects from
            // running again off each struck monster, while the original stack keeps it.
            EnchantmentHelper.updateEnchantments(itemCpy, (stack) -> {
                stack.removeIf(holder -> holder.is(ModEnchantments.CHAIN_LIGHTNING));
            });

            EnchantmentHelper.doPostAttackEffectsWithItemSource(
                    serverLevel,
                    monster,
                    player.damageSources().playerAttack(player),
                    itemCpy
            );

        });

    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
