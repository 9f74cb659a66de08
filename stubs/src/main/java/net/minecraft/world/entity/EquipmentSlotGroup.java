// Stand-in for the game's EquipmentSlotGroup.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, ARMOR, CHEST;

    public boolean test(EquipmentSlot slot) {
        return this == ANY || (this == ARMOR ? slot != EquipmentSlot.MAINHAND : name().equals(slot.name()));
    }
}
