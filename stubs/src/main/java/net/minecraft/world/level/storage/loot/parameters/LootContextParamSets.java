// Stand-in for the game's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets { public static final String CHEST = "minecraft:chest"; }
