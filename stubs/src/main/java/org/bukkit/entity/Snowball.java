// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Entity {
	private Entity shooter;

	public Snowball(Location location) {
		super(location);
	}

	public Entity getShooter() {
		return shooter;
	}

	public void setShooter(Entity shooter) {
		this.shooter = shooter;
	}
}
