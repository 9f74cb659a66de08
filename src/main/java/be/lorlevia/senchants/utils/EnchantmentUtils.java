/*
 * Looks up an enchantment by registry key in the level's registries and reports its level on one
 * item stack.
 */
package be.lorlevia.senchants.utils;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class EnchantmentUtils {
    public static int getLevelOnItem(Level level, ResourceKey<Enchantment> enchantmentResourceKey, ItemStack itemStack) {
        // Optional.get throws if the level has no enchantment registry, and an unregistered key
        // throws instead of yielding zero.
        Holder.Reference<Enchantment> target = level.registryAccess().registry(Registries.ENCHANTMENT).get().getHolderOrThrow(enchantmentResourceKey);

        // Yields 0 when the stack lacks the enchantment.
        return EnchantmentHelper.getItemEnchantmentLevel(target, itemStack);
    }
}
