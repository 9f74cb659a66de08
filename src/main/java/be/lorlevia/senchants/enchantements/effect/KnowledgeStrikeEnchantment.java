/*
 * Turns a player's experience level into delayed bonus damage. Three orbs spawn near the player's
 * eyes, aimed at the hit living entity. Their damage comes from the player's level, the configured
 * percentage and the enchantment level. Afterwards the player loses experience points. The orbs
 * are built with the orb entity's builder and added to the level as new entities.
 */
package be.lorlevia.senchants.enchantements.effect;

import be.lorlevia.senchants.Configuration;
import be.lorlevia.senchants.entities.ExperienceInfuseOrb.KnowledgeStrikeOrbEntity;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record KnowledgeStrikeEnchantment() implements EnchantmentEntityEffect {
    public static final MapCodec<KnowledgeStrikeEnchantment> CODEC = MapCodec.unit(KnowledgeStrikeEnchantment::new);

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {
        if (!(enchantedItemInUse.owner() instanceof Player player)) return;
        if (!(entity instanceof LivingEntity livingEntity)) return;

        // Uses the level before the deduction below. Example: level 20 with enchantment level 2
        // and the default config value 0.5 gives 20 × 1.0 = 20.
        double bonusDamage = player.experienceLevel * (Configuration.KS_LEVEL_PERCENTAGE_DAMAGE_BONUS.get() * enchantmentLevel);
        int orbToSpawn = 3;
        boolean isLast = false;

        // Damage shares: j = 0 and j = 1 each get bonusDamage / 6, and the last orb (j = 2) gets
        // 2/3, which adds up to the whole bonus. With a bonus of 20 that is about 3.33, 3.33 and
        // 13.33. The spawn delays are 0, 9 and 18.
        for (int j = 0; j < orbToSpawn; j++) {
            if (j >= orbToSpawn - 1) isLast = true;

            KnowledgeStrikeOrbEntity orb = new KnowledgeStrikeOrbEntity.Builder()
                    .setDamageValue((float) (bonusDamage / orbToSpawn * (isLast ? 2 : 0.5)))
                    .setSender(player)
                    .setTarget(livingEntity)
                    .setSpawnPosition(player.getEyePosition().offsetRandom(serverLevel.getRandom(), 2f))
                    .setSpawnDelay(j * 9)
                    .build(serverLevel);

            // The last orb is marked twice: once by its larger damage share and once by this flag.
            if (isLast) orb.setLast(true);

            serverLevel.addFreshEntity(orb);
        }

        // remove as many experience points as the player has levels
        int expToLose = player.experienceLevel;
        player.giveExperiencePoints(-expToLose);


    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
