package me.quadedex.paintgun;

import org.bukkit.Location;
import org.bukkit.Particle;

/**
 * Particle effects the plugin shows, drawn through the world of the location.
 */
public enum ParticleEffect {
	FLAME(Particle.FLAME);

	private final Particle particle;

	ParticleEffect(Particle particle) {
		this.particle = particle;
	}

	// Shows amount particles spread by the offsets around the location, moving at speed
	public void display(Location location, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		location.getWorld().spawnParticle(particle, location, amount, offsetX, offsetY, offsetZ, speed);
	}
}
