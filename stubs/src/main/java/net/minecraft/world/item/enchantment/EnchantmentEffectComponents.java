// Stand-in for the game's EnchantmentEffectComponents.
package net.minecraft.world.item.enchantment;

public class EnchantmentEffectComponents {
    public static final String POST_ATTACK = "minecraft:post_attack";
    public static final String TICK = "minecraft:tick";
}
