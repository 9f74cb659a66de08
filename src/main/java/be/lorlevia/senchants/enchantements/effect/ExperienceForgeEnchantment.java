/*
 * Repairs the player's enchanted item by spending experience points, at 0.85 points per durability
 * point. Repair is capped at 16 durability per enchantment level and by how much experience the
 * player holds. getTotalExperience turns the player's level into a point total so the cost can be
 * compared against it.
 */
package be.lorlevia.senchants.enchantements.effect;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public record ExperienceForgeEnchantment() implements EnchantmentEntityEffect {

    public static final MapCodec<ExperienceForgeEnchantment> CODEC = MapCodec.unit(ExperienceForgeEnchantment::new);

    /**
     * Points charged per durability point. It also divides the player's experience to find the
     * most durability those points can buy.
     */
    public static float EXP_COST = 0.85F;

    // Total experience points needed to reach the given level from zero
    private int getTotalExperience(int level) {
        // Each level's cost is 7 + 2i below 15, 37 + 5(i − 15) from 15 to 29, and 112 + 9(i − 30)
        // beyond. Example: level 3 sums 7 + 9 + 11 = 27, and level 0 gives 0.
        int totalExperience = 0;
        for (int i = 0; i < level; i++) {
            if (i >= 30) {
                totalExperience += 112 + (i - 30) * 9;
            } else if (i >= 15) {
                totalExperience += 37 + (i - 15) * 5;
            } else {
                totalExperience += 7 + i * 2;
            }
        }
        return totalExperience;
    }

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 origin) {
        if (!(enchantedItemInUse.owner() instanceof Player player)) return;

        int maxDurabilityToRestore = enchantmentLevel * 16;
        float totalExp = getTotalExperience(player.experienceLevel) + player.getXpNeededForNextLevel() * player.experienceProgress;

        // The repair is the smallest of the item's damage, the durability the points can buy, and
        // the cap. Example: at enchantment level 2, a player at level 3 with no progress has 27
        // points, and 27 / 0.85 ≈ 31.8 is under the cap of 32. With damage 50 this truncates to 31
        // and costs round(26.35) = 26 points.
        int durabilityToRepair = (int) Math.clamp(
                enchantedItemInUse.itemStack().getDamageValue(),
                0,
                Math.clamp((totalExp / EXP_COST), 0, maxDurabilityToRestore)
        );

        if (durabilityToRepair <= 0) return;

        int expCostToRepair = Math.round(EXP_COST * durabilityToRepair);

        // The player must hold more than the cost, so a charge that would leave them at zero or
        // below is refused.
        if (totalExp <= expCostToRepair) return;

        player.giveExperiencePoints(-expCostToRepair);
        enchantedItemInUse.itemStack().setDamageValue(enchantedItemInUse.itemStack().getDamageValue() - durabilityToRepair);

    }

    @NotNull
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
