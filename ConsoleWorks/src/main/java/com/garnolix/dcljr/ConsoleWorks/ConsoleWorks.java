/*
 * Turns player joins and four commands into firework displays by calling FireworkHandler.spawnWork
 * with a world name, a location and three strings: colors, fades and a type. A pack is a config
 * section under Packs holding those three strings. Commands either take the strings directly or
 * name a pack whose values are read from config. Enabling seeds one pack and the join settings
 * into config, and the join handler reads them later.
 */
package com.garnolix.dcljr.ConsoleWorks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleWorks extends JavaPlugin implements Listener {

	public static ConsoleWorks plugin;

	@Override
	public void onEnable() {
		// Logger
		getLogger().info("Console Works By: exampleauthor Enabled");
		// PluginManager
		PluginManager pm = getServer().getPluginManager();
		// Events
		pm.registerEvents(this, this);

		// These defaults describe the pack Crazy, which the join setting below names, so a fresh
		// config already fires a pack that exists.
		FileConfiguration config = getConfig();
		config.addDefault("Packs.Crazy.colors", "red,orange,yellow");
		config.addDefault("Packs.Crazy.fades", "blue,green,purple");
		config.addDefault("Packs.Crazy.type", "bball");

		config.addDefault("Config.Firework Join", true);
		config.addDefault("Config.Firework When They Join", "Crazy");

		// copyDefaults with saveConfig writes only keys absent from config.yml, so edited values
		// survive a restart.
		config.options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {
		// Logger
		getLogger().info("Console Works Disabled");
	}

	/**
	 * Fires the configured pack at a joining player when Config.Firework Join is true.
	 */
	@EventHandler
	public void FireworkJoin(PlayerJoinEvent event) {

		if (getConfig().getBoolean("Config.Firework Join")) {
			// get returns null for a missing section, so naming an unknown pack skips the firework
			// entirely.
			if (getConfig().get("Packs."
					+ getConfig().getString("Config.Firework When They Join")) != null) {
				final FireworkHandler fw = new FireworkHandler(this);
				final FileConfiguration config = getConfig();

				// The task runs on the main thread 3 ticks after the join and reads the pack keys
				// at that moment, using the player's location then, not at join time.
				getServer()
						.getScheduler()
						.scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
								fw.spawnWork(
										event.getPlayer().getWorld().getName(),
										event.getPlayer().getLocation(),
										config.getString("Packs."
												+ config.getString("Config.Firework When They Join")
												+ ".colors"), config
												.getString("Packs."
														+ config.getString("Config.Firework When They Join")
														+ ".fades"), config
												.getString("Packs."
														+ config.getString("Config.Firework When They Join")
														+ ".type"));
							}
						}, 3L);
			}
		}
	}

	/**
	 * Dispatches on the command name and always returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Type /Cworks
		if (cmd.getName().equalsIgnoreCase("cworks")) {

			// Seven arguments: world, x, y, z, colors, fades, type.
			if (args.length == 7) {
				World theWorld = Bukkit.getWorld(args[0]);

				// parseInt throws NumberFormatException for non-integer text such as "10.5", and
				// Bukkit.getWorld gives null for an unknown world name.
				Location loc = new Location(theWorld, Integer.parseInt(args[1]),
						Integer.parseInt(args[2]), Integer.parseInt(args[3]));

				final FireworkHandler fw = new FireworkHandler(this);
				// Non-player senders such as the console skip the permission check; a player
				// without cworks.use gets no firework and no message.
				if (sender instanceof Player) {
					Player player = (Player) sender;

					if (player.hasPermission("cworks.use")) {
						fw.spawnWork(args[0], loc, args[4], args[5], args[6]);
					}
				} else {
					fw.spawnWork(args[0], loc, args[4], args[5], args[6]);
				}
			} else if (args.length != 6) {
				sender.sendMessage("Incorrect usage");
				sender.sendMessage("/cworks <world> <x> <y> <z> <Color(s)> <Fade(s)> <type>");
			}
		}

		// Type /Pworks
		else if (cmd.getName().equalsIgnoreCase("pworks")) {

			// Four arguments: player, colors, fades, type; the firework appears at that player's
			// current location.
			if (args.length == 4) {

				// getPlayer returns null when no online player matches, and then nothing happens.
				if (Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					final FireworkHandler fw = new FireworkHandler(this);

					if (sender instanceof Player) {
						Player player = (Player) sender;

						if (player.hasPermission("pworks.use")) {
							fw.spawnWork(target.getWorld().getName(),
									target.getLocation(), args[1], args[2],
									args[3]);
						}
					} else {
						fw.spawnWork(target.getWorld().getName(),
								target.getLocation(), args[1], args[2], args[3]);
					}
				}
			}
		}

		// Type /Ppworks
		else if (cmd.getName().equalsIgnoreCase("ppworks")) {

			// Two arguments: player and pack name; the pack's three strings come from config.
			if (args.length == 2) {

				if (getConfig().get("Packs." + args[1]) != null) {
					if (Bukkit.getPlayer(args[0]) != null) {
						final FileConfiguration config = getConfig();
						Player target = Bukkit.getPlayer(args[0]);
						final FireworkHandler fw = new FireworkHandler(this);

						if (sender instanceof Player) {
							Player player = (Player) sender;

							// Shares the pworks.use permission with /pworks.
							if (player.hasPermission("pworks.use")) {
								fw.spawnWork(target.getWorld().getName(), target
										.getLocation(), config
										.getString("Packs." + args[1]
												+ ".colors"), config
										.getString("Packs." + args[1]
												+ ".fades"), config.getString("Packs."
												+ args[1] + ".type"));
							}
						} else {
							fw.spawnWork(target.getWorld().getName(), target
									.getLocation(), config
									.getString("Packs." + args[1] + ".colors"),
									config.getString("Packs." + args[1] + ".fades"),
									config.getString("Packs." + args[1] + ".type"));
						}
					}
				}
			}
		}

		// Type /Cpworks
		else if (cmd.getName().equalsIgnoreCase("cpworks")) {

			// Five arguments: world, x, y, z, pack name; this is gated by cworks.use like /cworks.
			if (args.length == 5) {
				final FileConfiguration config = getConfig();
				final FireworkHandler fw = new FireworkHandler(this);

				World theWorld = Bukkit.getWorld(args[0]);

				// Coordinates are parsed before the pack is checked, so bad numbers throw even
				// when the pack does not exist.
				Location loc = new Location(theWorld, Integer.parseInt(args[1]),
						Integer.parseInt(args[2]), Integer.parseInt(args[3]));

				if (getConfig().get("Packs." + args[4]) != null) {
					if (sender instanceof Player) {
						Player player = (Player) sender;

						if (player.hasPermission("cworks.use")) {
							fw.spawnWork(args[0], loc,
									config.getString("Packs." + args[4]
											+ ".colors"), config
											.getString("Packs." + args[4]
													+ ".fades"), config
											.getString("Packs." + args[4]
													+ ".type"));
						}
					} else {
						fw.spawnWork(args[0], loc, config
								.getString("Packs." + args[4] + ".colors"),
								config.getString("Packs." + args[4] + ".fades"),
								config.getString("Packs." + args[4] + ".type"));
					}
				}
			}
		}

		// End Of Command
		return false;
	}
}
