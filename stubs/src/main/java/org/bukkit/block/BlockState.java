// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.block;

public interface BlockState {
}
