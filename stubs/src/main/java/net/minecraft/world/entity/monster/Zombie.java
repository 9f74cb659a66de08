// Stand-in for the game's Zombie.
package net.minecraft.world.entity.monster;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    /**
     * Fixed drop here, where the game rolls the zombie's loot table.
     */
    @Override
    protected List<ItemStack> getDrops() { return List.of(new ItemStack(Items.ROTTEN_FLESH)); }

    @Override
    protected int getExperienceReward() { return 5; }
}
