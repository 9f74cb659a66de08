/*
 * A homing projectile that, on the server, waits out an optional delay, then steers toward a
 * living target and deals player-attack damage to living non-sender entities its box touches
 * before removing itself. The nested Builder gathers target, sender, damage, position and delay
 * and applies them to a newly created instance. The last-orb flag is set separately through
 * setLast and only adds impact sounds and an enchant-particle burst. On the client the orb only
 * emits a trail particle.
 */
package be.lorlevia.senchants.entities.ExperienceInfuseOrb;

import be.lorlevia.senchants.register.EntitiesRegister;
import be.lorlevia.senchants.utils.ParticleUtils;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KnowledgeStrikeOrbEntity extends Entity {
    /**
     * Counted from creation, so the spawn delay is part of these 200 ticks.
     */
    private static final int TICKS_BEFORE_TELEPORT = 200;
    private LivingEntity sender;
    private LivingEntity target;
    private double damageValue;
    private int spawnDelay;
    private int ticksFromSpawn;
    private boolean isLast;

    public KnowledgeStrikeOrbEntity(EntityType<? extends Entity> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
        this.spawnDelay = 0;
        this.ticksFromSpawn = 0;
        this.isLast = false;
    }

    public LivingEntity getSender() {
        return this.sender;
    }

    public void setSender(LivingEntity sender) {
        this.sender = sender;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public double getDamageValue() {
        return this.damageValue;
    }

    public void setDamageValue(double damageValue) {
        this.damageValue = damageValue;
    }

    public void setSpawnDelay(int delay) {
        this.spawnDelay = delay;
    }
    
    public boolean isLast() {
        return this.isLast;
    }

    public void setLast(boolean last) {
        this.isLast = last;
    }

    @Override
    public void tick() {

        if (!this.level().isClientSide) {
            // The post-increment compares the old count, so a delay of 3 skips the ticks where the
            // count was 0, 1 and 2, and the orb acts on the fourth.
            if (this.ticksFromSpawn++ < this.spawnDelay) {
                return;
            }
            // Sender and target are never saved, so an orb reloaded from disk has a null sender
            // and is removed on its first server tick.
            if (this.sender == null) {
                this.kill();
                return;
            }
            // Damage is credited as a player attack, so it needs a Player; for any other sender
            // the tick ends here.
            if (!(this.sender instanceof Player sender)) {
                return;
            }
            if (this.target == null || this.target.isRemoved()) {
                this.kill();
                return;
            }
            if (this.ticksFromSpawn < TICKS_BEFORE_TELEPORT) {
                // Aims at the target's feet plus half its eye height, roughly its middle.
                Vec3 diff = new Vec3(this.target.getX() - this.getX(),
                        this.target.getY() + this.target.getEyeHeight() / 2 - this.getY(),
                        this.target.getZ() - this.getZ());
                double distance = diff.length();
                double maxSpeed = 0.25;
                // Desired speed grows with distance: 4 blocks away gives 0.25 × 4 = 1 block per
                // tick. The lerp moves only 20% of the way from the current velocity, so from rest
                // the first step is 0.2 and the orb eases in.
                Vec3 desiredVelocity = diff.normalize().scale(maxSpeed * distance);
                Vec3 currentVelocity = this.getDeltaMovement();
                Vec3 newVelocity = currentVelocity.lerp(desiredVelocity, 0.2);
                this.setDeltaMovement(newVelocity);
                this.move(MoverType.SELF, this.getDeltaMovement());
            }else {
                // After 200 ticks the orb snaps onto the target's feet, where the overlap check
                // below is sure to find it.
                this.setPos(this.target.getX(), this.target.getY(), this.target.getZ());
            }
            AABB thisEntityBox = this.getBoundingBox();
            List<Entity> entitiesInRange = this.level().getEntities(this, thisEntityBox.inflate(0.1));
            for (Entity entity : entitiesInRange) {
                if (entity != sender && entity instanceof LivingEntity livingEntity) {
                    // Read before the hit, so the death particles fire only when this hit did the
                    // killing.
                    boolean wasDying = livingEntity.getPose() == Pose.DYING;
                    entity.hurt(this.damageSources().playerAttack(sender), (float) this.getDamageValue());
                    // Clearing the hurt cooldown lets other orbs that hit the same entity right
                    // after still deal damage.
                    livingEntity.invulnerableTime = 0;
                    livingEntity.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.4F, 0.0F);
                    livingEntity.playSound(SoundEvents.AMETHYST_BLOCK_STEP, 0.2F, 0.0F);
                    if (isLast()) {
                        livingEntity.playSound(SoundEvents.AMETHYST_BLOCK_BREAK, 1.0F, 1.0F);
                        livingEntity.playSound(SoundEvents.ANVIL_PLACE, 0.25F, 1.0F);
                        // The particle count follows damage, truncated and clamped: 7.8 gives 7,
                        // 0.5 gives 1, 350 gives 200.
                        ParticleUtils.spawnParticleExplosion((ServerLevel) this.level(), livingEntity.getEyePosition(), ParticleTypes.ENCHANT,
                                Math.clamp((int)this.getDamageValue(), 1, 200));
                    }
                    // Particles on the death of the entity
                    if (livingEntity.isDeadOrDying() && !wasDying) {
                        ParticleUtils.spawnParticleExplosion((ServerLevel) this.level(),
                                livingEntity.getEyePosition(), ParticleTypes.COMPOSTER, 50);
                    }
                    this.kill();
                }
            }
        } else { 
            // Client trail only; the client does not move the orb, since its position comes from
            // the server.
            this.level().addParticle(ParticleTypes.ENCHANT, this.getX(), this.getY(), this.getZ(),0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    public static class Builder {
        private LivingEntity target;
        private LivingEntity sender;
        private Vec3 spawnPosition;
        private float damageValue;
        private int spawnDelay;

        public Builder setTarget(LivingEntity target) {
            this.target = target;
            return this;
        }

        public Builder setSender(LivingEntity sender) {
            this.sender = sender;
            return this;
        }

        public Builder setSpawnPosition(Vec3 spawnPosition) {
            this.spawnPosition = spawnPosition;
            return this;
        }

        public Builder setDamageValue(float damageValue) {
            this.damageValue = damageValue;
            return this;
        }

        public Builder setSpawnDelay(int spawnDelay) {
            this.spawnDelay = spawnDelay;
            return this;
        }

        /**
         * Builds the Knowledge Strike Orb entity with the set parameters.
         * @param level The level in which the entity will be created.
         * @return The created KnowledgeStrikeOrbEntity or null if creation fails.
         */
        public KnowledgeStrikeOrbEntity build(Level level) {
            // Returns null when the registered type cannot create an instance. The orb is not
            // added to the level here, so the caller adds it and can call setLast first.
            KnowledgeStrikeOrbEntity orb = EntitiesRegister.KNOWLEDGE_STRIKE_ORB.get().create(level);
            if (orb == null) {
                return null;
            }
            orb.setTarget(this.target);
            orb.setSender(this.sender);
            orb.setDamageValue(this.damageValue);
            orb.setPos(this.spawnPosition);
            orb.setSpawnDelay(this.spawnDelay);
            return orb;
        }
    }

}
