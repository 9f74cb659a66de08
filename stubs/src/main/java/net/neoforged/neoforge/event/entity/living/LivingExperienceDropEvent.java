// Stand-in for NeoForge's LivingExperienceDropEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable in this stub, unlike NeoForge's event, which can be cancelled.
 */
public class LivingExperienceDropEvent extends Event {
    private final Player attackingPlayer;
    private int droppedExperience;

    public LivingExperienceDropEvent(Player attackingPlayer, int droppedExperience) {
        this.attackingPlayer = attackingPlayer;
        this.droppedExperience = droppedExperience;
    }

    public Player getAttackingPlayer() { return attackingPlayer; }

    public int getDroppedExperience() { return droppedExperience; }

    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
