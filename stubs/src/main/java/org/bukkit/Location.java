// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final Vector position;
	private Vector direction = new Vector(0, 0, 1);

	public Location(World world, double x, double y, double z) {
		this.world = world;
		position = new Vector(x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(position.getX());
	}

	public int getBlockY() {
		return (int) Math.floor(position.getY());
	}

	public int getBlockZ() {
		return (int) Math.floor(position.getZ());
	}

	public Vector toVector() {
		return position.clone();
	}

	// The unit vector the location looks along
	public Vector getDirection() {
		return direction.clone();
	}

	public void setDirection(Vector direction) {
		this.direction = direction.clone().normalize();
	}

	public Location add(Vector vector) {
		position.add(vector);
		return this;
	}

	@Override
	public String toString() {
		// Only the coordinates to two decimals, unlike Bukkit, whose text also names the world,
		// pitch and yaw.
		return position.toString();
	}
}
