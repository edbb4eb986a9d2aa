// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit;

public enum Material {
	AIR, STONE, WOOL, CHEST, DIAMOND_HOE;

	// null for a name that is no Material
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
