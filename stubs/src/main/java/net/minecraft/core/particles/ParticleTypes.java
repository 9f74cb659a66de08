// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

/**
 * Only three types, as plain named records, not registered particle types.
 */
public class ParticleTypes {
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions ENCHANTED_HIT = new ParticleOptions("enchanted_hit");
    public static final ParticleOptions COMPOSTER = new ParticleOptions("composter");
}
