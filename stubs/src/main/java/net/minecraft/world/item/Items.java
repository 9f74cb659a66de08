// Stand-in for the game's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item BOOK = new Item("book", 0);
    public static final Item STICK = new Item("stick", 0);
    public static final Item ROTTEN_FLESH = new Item("rotten_flesh", 0);
    public static final Item IRON_CHESTPLATE = new Item("iron_chestplate", 240);
    public static final Item IRON_SWORD = new TieredItem("iron_sword", 250, () -> 2.0F);
}
