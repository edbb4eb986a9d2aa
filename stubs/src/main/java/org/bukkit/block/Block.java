// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.InventoryHolder;

public class Block {
	private final Location location;
	private Material type;
	private byte data;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	// Chests are the only blocks here that hold an inventory.
	public BlockState getState() {
		class Chest implements BlockState, InventoryHolder {
		}
		return type == Material.CHEST ? new Chest() : new BlockState() {
		};
	}
}
