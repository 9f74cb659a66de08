// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

/**
 * Holds only four of the game's sound events.
 */
public class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent AMETHYST_BLOCK_STEP = new SoundEvent("block.amethyst_block.step");
    public static final SoundEvent AMETHYST_BLOCK_BREAK = new SoundEvent("block.amethyst_block.break");
    public static final SoundEvent ANVIL_PLACE = new SoundEvent("block.anvil.place");
}
