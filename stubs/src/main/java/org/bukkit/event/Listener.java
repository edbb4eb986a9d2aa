// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.event;

public interface Listener {
}
