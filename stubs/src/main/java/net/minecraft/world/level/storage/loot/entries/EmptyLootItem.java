// Stand-in for the game's EmptyLootItem.
package net.minecraft.world.level.storage.loot.entries;

public class EmptyLootItem {
    public static LootItem.Builder emptyItem() { return new LootItem.Builder("minecraft:empty"); }
}
