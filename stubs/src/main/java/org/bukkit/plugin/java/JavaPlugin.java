// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	// Set by JavaPluginLoader just before it builds a plug-in, so that the plug-in's own fields
	// can already read the config.
	static Map<String, Object> loadingDescription;
	static File loadingFolder;
	static URLClassLoader loadingJar;

	private final Map<String, Object> description = loadingDescription;
	private final File configFile = new File(loadingFolder, "config.yml");
	private final URLClassLoader jar = loadingJar;
	private FileConfiguration config;

	public String getName() {
		return (String) description.get("name");
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	// The command of that name in plugin.yml, or null
	public Command getCommand(String name) {
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		return commands != null && commands.containsKey(name) ? new Command(name) : null;
	}

	// config.yml in the data folder, with the jar's config.yml for the keys it lacks
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(configFile.exists() ? JavaPluginLoader.read(configFile.toURI().toURL()) : Map.of(), JavaPluginLoader.read(jar.findResource("config.yml")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Copies the jar's config.yml to the data folder when no file is there.
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = jar.findResource("config.yml").openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
