// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    public int tickCount;
    public int invulnerableTime;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() { return level; }

    /**
     * Does nothing, unlike the game's tick, which runs the base entity tick.
     */
    public void tick() { }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void setPos(Vec3 position) { this.position = position; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    /**
     * Adds the delta with no collision checks, unlike the game's move.
     */
    public void move(MoverType type, Vec3 delta) { position = position.add(delta); }

    /**
     * Ignored here, where the game stores the flag.
     */
    public void setNoGravity(boolean noGravity) { }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.height, getZ() + half);
    }

    public float getEyeHeight() { return type.height * 0.85F; }

    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }

    public void kill() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public DamageSources damageSources() { return level.damageSources(); }

    /**
     * Records the sound on the level and ignores volume and pitch, which the game passes on to the
     * level's playSound.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }

    public ItemStack getWeaponItem() { return null; }

    protected void readAdditionalSaveData(CompoundTag tag) { }

    protected void addAdditionalSaveData(CompoundTag tag) { }

    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
}
