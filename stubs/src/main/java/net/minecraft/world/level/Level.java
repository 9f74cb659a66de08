// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final RegistryAccess registryAccess;
    private final RandomSource random = new RandomSource();
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public RandomSource getRandom() { return random; }

    public DamageSources damageSources() { return damageSources; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public List<Entity> getEntities(Entity except, AABB box) {
        return entities.stream().filter(entity -> entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)).toList();
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Each call is kept as one particle, without position or speed; the game's base Level does
        // nothing here.
        particles.add(new Particles(type, 1, 0));
    }

    /**
     * Ticks each entity present at the start, then drops the removed ones.
     */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public record Particles(ParticleOptions type, int count, double speed) { }
}
