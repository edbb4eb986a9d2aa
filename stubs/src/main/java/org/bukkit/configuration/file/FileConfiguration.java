// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.configuration.file;

import java.util.Map;

// The values of a config file, falling back to the defaults for a key the file lacks.
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}
}
