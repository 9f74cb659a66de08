// Stand-in for the game's LootContext.
package net.minecraft.world.level.storage.loot;

public class LootContext {
    public enum EntityTarget { THIS }
}
