// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
