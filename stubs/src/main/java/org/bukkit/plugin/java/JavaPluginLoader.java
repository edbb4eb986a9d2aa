// Stand-in for the server's plug-in loader, not the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {
	// Reads plugin.yml from a plug-in jar (or classes folder), builds its main class with the data
	// folder pluginsFolder/<name> and adds it to the server's plug-ins.
	public static JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = read(loader.findResource("plugin.yml"));
		JavaPlugin.loadingDescription = description;
		JavaPlugin.loadingFolder = new File(pluginsFolder, (String) description.get("name"));
		JavaPlugin.loadingJar = loader;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		Bukkit.getServer().getPluginManager().addPlugin(plugin);
		return plugin;
	}

	static Map<String, Object> read(URL yaml) throws IOException {
		try (InputStream in = yaml.openStream()) {
			return new Yaml().load(in);
		}
	}
}
