package be.lorlevia.senchants.utils;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ParticleUtils {
    /**
     * Sends count particles from one point. With no spread, the speed sends each one off in a
     * random direction.
     */
    public static void spawnParticleExplosion(ServerLevel level, Vec3 position, ParticleOptions particle, int count) {
        level.sendParticles(particle, position.x, position.y, position.z, count, 0, 0, 0, 0.5);
    }
}
