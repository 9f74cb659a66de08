/*
 * Three static event handlers scale rewards by enchantment levels read through EnchantmentUtils.
 * The killing player's weapon multiplies dropped experience. A loot enchantment on the killing
 * weapon replaces normal drops with a chance-based doubled set. Cursed armor pieces shrink every
 * experience change.
 */
package be.lorlevia.senchants.events;

import be.lorlevia.senchants.datagen.ModEnchantments;
import be.lorlevia.senchants.utils.EnchantmentUtils;

import java.util.Collection;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

public class ExperienceDropEventHandler {

    @SubscribeEvent
    public static void experienceDropEvent(LivingExperienceDropEvent event) {
       if (event.getAttackingPlayer() == null) {
           return;
       }
       ItemStack itemStack = event.getAttackingPlayer().getWeaponItem().copy();
       int overloadEnchantLevel = EnchantmentUtils.getLevelOnItem(event.getAttackingPlayer().level(),
               ModEnchantments.KNOWLEDGE_OVERLOAD, itemStack);
       boolean hasOverloadEnchant = overloadEnchantLevel > 0;
       if (hasOverloadEnchant) {
           // Level 3 turns 5 dropped experience into 15; with level 0 the amount stays unchanged.
           event.setDroppedExperience(event.getDroppedExperience() * overloadEnchantLevel);
       }
    }

    @SubscribeEvent
    public static void onMobDrop(LivingDropsEvent event) {
        ItemStack weapon = event.getSource().getWeaponItem();
        if (weapon == null) {
            return;
        }
        int lucksVeilLevel = EnchantmentUtils.getLevelOnItem(event.getEntity().level(),
                ModEnchantments.LUCKS_VEIL, weapon);
        boolean hasLucksVeil = lucksVeilLevel > 0;
        if (hasLucksVeil) {
            // Cancelling suppresses the normal drops, and they return only if the roll succeeds,
            // so a failed roll drops nothing. Level 2 gives a 0.8 chance; level 4 or higher always
            // drops.
            event.setCanceled(true);
            boolean shouldDropLoot = Math.random() < 0.6 + 0.1 * lucksVeilLevel;
            if (shouldDropLoot) {
                Collection<ItemEntity> drops = event.getDrops();
                for (ItemEntity itemEntity : drops) {
                    ItemStack item = itemEntity.getItem();
                    // Each stack's count is doubled in place before its item entity is spawned.
                    item.setCount(item.getCount() * 2); 
                    itemEntity.setItem(item);
                    event.getEntity().level().addFreshEntity(itemEntity);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onTakeExperience(PlayerXpEvent.XpChange event) {
        Player player = event.getEntity();
        Iterable<ItemStack> armorSlots = player.getArmorSlots();
        int closeMindLevel = 0;
        for (ItemStack armor : armorSlots) {
            if (EnchantmentUtils.getLevelOnItem(player.level(), ModEnchantments.CLOSE_MIND_CURSE, armor) > 0) {
                closeMindLevel++;
            }
        }
        // Each cursed piece removes 25%: two pieces turn 20 into 10, four turn any amount into 0.
        // The int cast truncates toward zero, so 10 with three pieces gives 2, and -10 with one
        // piece gives -7.
        event.setAmount((int) (event.getAmount() * (1.0 - closeMindLevel * 0.25)));
    }
    

}
