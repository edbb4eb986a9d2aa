// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack item) {
		items.add(item);
		System.out.println("[inventory] " + item);
	}

	// null for an empty slot
	public ItemStack getItem(int slot) {
		return slot < items.size() ? items.get(slot) : null;
	}
}
