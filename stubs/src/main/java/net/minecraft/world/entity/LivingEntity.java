// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

public abstract class LivingEntity extends Entity {
    protected float health = 20;
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getHealth() { return health; }

    public boolean isDeadOrDying() { return health <= 0; }

    public Pose getPose() { return isDeadOrDying() ? Pose.DYING : Pose.STANDING; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) { return false; }
        // Subtracts the raw amount, with no armor, invulnerability time or event, unlike the game.
        health = Math.max(0, health - amount);
        if (isDeadOrDying()) { die(source); }
        return true;
    }

    public void die(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        getDrops().forEach(stack -> drops.add(new ItemEntity(level(), getX(), getY(), getZ(), stack)));
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled()) { drops.forEach(level()::addFreshEntity); }
        // Takes the attacker from the source, where the game uses the last player to hit the
        // entity.
        Player player = source.getEntity() instanceof Player attacker ? attacker : null;
        int experience = NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(player, player == null ? 0 : getExperienceReward())).getDroppedExperience();
        if (experience > 0) { level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), experience)); }
    }

    protected List<ItemStack> getDrops() { return List.of(); }

    protected int getExperienceReward() { return 0; }

    @Override
    public void tick() {
        // Removes the entity on its first dead tick, where the game waits through its death
        // animation.
        if (isDeadOrDying()) {
            kill();
        } else if (level() instanceof ServerLevel serverLevel) {
            EnchantmentHelper.tickEffects(serverLevel, this);
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }

    @Override
    public ItemStack getWeaponItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public Iterable<ItemStack> getArmorSlots() {
        return Stream.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD).map(this::getItemBySlot).toList();
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any existing instance, where the game merges them and posts effect events.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
}
