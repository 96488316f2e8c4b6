// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private Logger logger;
	private File dataFolder;
	private URL jar;
	private FileConfiguration config;

	/** Called by the server that loads the plugin; {@code jar} is the jar or folder the plugin came from. */
	public final void init(Server server, Logger logger, File dataFolder, URL jar) {
		this.server = server;
		this.logger = logger;
		this.dataFolder = dataFolder;
		this.jar = jar;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public InputStream getResource(String filename) {
		try {
			return new URL(jar, filename).openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		// There is no reloadConfig here, unlike Bukkit, so the first load stays cached for the
		// plugin's life.
		if (config == null) {
			config = new FileConfiguration() {
			};
			try (InputStream defaults = getResource("config.yml")) {
				config.load(new File(dataFolder, "config.yml"));
				if (defaults != null) {
					config.addDefaults(new Yaml().<Map<String, Object>>load(defaults));
				}
			} catch (IOException e) {
				logger.severe("Could not load config.yml: " + e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
