// Stand-in for the game's ParticleOptions.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
