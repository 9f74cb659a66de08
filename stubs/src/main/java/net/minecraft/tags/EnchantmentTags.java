// Stand-in for the game's EnchantmentTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Declares only six of the game's enchantment tags, under the same ids.
 */
public class EnchantmentTags {
    public static final TagKey<Enchantment> DAMAGE_EXCLUSIVE = bind("exclusive_set/damage");
    public static final TagKey<Enchantment> TREASURE = bind("treasure");
    public static final TagKey<Enchantment> NON_TREASURE = bind("non_treasure");
    public static final TagKey<Enchantment> ON_RANDOM_LOOT = bind("on_random_loot");
    public static final TagKey<Enchantment> TRADEABLE = bind("tradeable");
    public static final TagKey<Enchantment> CURSE = bind("curse");

    private static TagKey<Enchantment> bind(String path) { return new TagKey<>(ResourceLocation.withDefaultNamespace(path)); }
}
