// Stand-in for the game's TieredItem.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(String id, int maxDamage, Tier tier) {
        super(id, maxDamage);
        this.tier = tier;
    }

    public Tier getTier() { return tier; }
}
