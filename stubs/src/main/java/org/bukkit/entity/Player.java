// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// An operator has every permission, anyone else none.
public class Player extends Entity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;

	public Player(Location location) {
		super(location);
	}

	public void sendMessage(String message) {
		System.out.println("[to Player] " + message);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Ignores the name; Bukkit checks each permission's own value and default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getEyeLocation() {
		return new Location(getWorld(), 0, 1.62, 0).add(getLocation().toVector());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " at " + location);
	}
}
