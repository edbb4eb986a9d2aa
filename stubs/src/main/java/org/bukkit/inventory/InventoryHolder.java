// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.inventory;

public interface InventoryHolder {
}
