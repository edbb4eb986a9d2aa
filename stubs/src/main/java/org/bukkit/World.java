// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Snowball;

// A flat world: stone below y 64, air above.
public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z), y < 64 ? Material.STONE : Material.AIR));
	}

	public List<Entity> getEntities() {
		return entities;
	}

	// Snowballs are the only entities spawned here.
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity = type.cast(new Snowball(location));
		entities.add(entity);
		System.out.println("[spawn] " + type.getSimpleName() + " at " + location);
		return entity;
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double speed) {
		System.out.println("[particle] " + count + " " + particle + " at " + location);
	}
}
