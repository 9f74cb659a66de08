// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

public class Player extends LivingEntity {
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;
    public boolean creative;

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean isCreative() { return creative; }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 9 * experienceLevel - 158 : experienceLevel >= 15 ? 5 * experienceLevel - 38 : 2 * experienceLevel + 7;
    }

    /**
     * Posts XpChange first; the event's amount then moves the points into the level, and levels go
     * up or down through them.
     */
    public void giveExperiencePoints(int amount) {
        PlayerXpEvent.XpChange event = NeoForge.EVENT_BUS.post(new PlayerXpEvent.XpChange(this, amount));
        if (event.isCanceled()) { return; }
        totalExperience = Math.max(0, totalExperience + event.getAmount());
        float points = experienceProgress * getXpNeededForNextLevel() + event.getAmount();
        while (points < 0 && experienceLevel > 0) {
            experienceLevel--;
            points += getXpNeededForNextLevel();
        }
        while (points >= getXpNeededForNextLevel()) {
            points -= getXpNeededForNextLevel();
            experienceLevel++;
        }
        experienceProgress = Math.max(0, points) / getXpNeededForNextLevel();
    }

    /**
     * Hits for 4 and the tier's attack bonus with a tiered item in hand, 1 otherwise, then runs the
     * weapon's post-attack effects.
     */
    public void attack(Entity target) {
        ItemStack weapon = getWeaponItem();
        DamageSource source = damageSources().playerAttack(this);
        target.hurt(source, weapon.getItem() instanceof TieredItem tiered ? 4 + tiered.getTier().getAttackDamageBonus() : 1);
        EnchantmentHelper.doPostAttackEffectsWithItemSource((ServerLevel) level(), target, source, weapon);
    }
}
