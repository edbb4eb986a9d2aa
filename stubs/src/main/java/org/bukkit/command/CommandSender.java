// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
