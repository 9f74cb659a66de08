// Stand-in for the game's EnchantmentTarget.
package net.minecraft.world.item.enchantment;

public enum EnchantmentTarget { ATTACKER, VICTIM }
