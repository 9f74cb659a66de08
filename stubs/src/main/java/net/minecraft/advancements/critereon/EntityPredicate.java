// Stand-in for the game's EntityPredicate.
package net.minecraft.advancements.critereon;

import net.minecraft.world.entity.Entity;

public record EntityPredicate(int periodicTick) {
    /**
     * Checks only the tick period; the game's predicate also takes the level and position.
     */
    public boolean matches(Entity entity) { return entity.tickCount % periodicTick == 0; }

    public static class Builder {
        private int periodicTick;

        public static Builder entity() { return new Builder(); }

        public Builder periodicTick(int periodicTick) {
            this.periodicTick = periodicTick;
            return this;
        }

        public EntityPredicate build() { return new EntityPredicate(periodicTick); }
    }
}
