// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DamageSource {
    private final Entity causingEntity;
    private final Entity directEntity;

    /**
     * Takes no damage type, which the game's DamageSource requires.
     */
    public DamageSource(Entity causingEntity, Entity directEntity) {
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
    }

    public Entity getEntity() { return causingEntity; }

    public ItemStack getWeaponItem() { return directEntity == null ? null : directEntity.getWeaponItem(); }
}
