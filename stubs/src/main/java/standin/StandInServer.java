// Stand-in for a Minecraft server, not a rebuild of one: it loads the plugin jars, takes typed lines and prints what people would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	/** Ticks that pass after each typed line: enough for the plugins' delayed tasks. */
	private static final int TICKS_PER_LINE = 20;
	final PrintStream out;
	private final File folder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final List<Map.Entry<Listener, Method>> handlers = new CopyOnWriteArrayList<Map.Entry<Listener, Method>>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<Map.Entry<Long, Runnable>>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private long tick;
	private int taskCount;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	/** The one world; it shows each firework that goes off, as the renderer would. */
	private final World world = new World() {
		public String getName() {
			return "world";
		}

		public <T extends Entity> T spawn(final Location location, Class<T> clazz) {
			if (clazz != Firework.class) {
				throw new IllegalArgumentException("Cannot spawn a " + clazz.getSimpleName());
			}
			return clazz.cast(new Firework() {
				private Meta meta = new Meta();

				public FireworkMeta getFireworkMeta() {
					return meta.clone();
				}

				public void setFireworkMeta(FireworkMeta fireworkMeta) {
					meta = ((Meta) fireworkMeta).clone();
				}

				public void detonate() {
					for (FireworkEffect effect : meta.effects) {
						out.println("* firework at " + where(location) + ": " + effect.getType() + " colours "
								+ effect.getColors() + " fades " + effect.getFadeColors());
					}
				}
			});
		}
	};

	/** A server whose plugins keep their data in {@code folder}/plugins/NAME, printing to {@code out}. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Takes the plugin jars as arguments, then one typed line at a time from standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
		server.stop();
	}

	/** Loads each plugin jar (or classes folder) through its plugin.yml and enables them, dependencies first. */
	public void start(String... paths) throws Exception {
		List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
		URL[] urls = new URL[paths.length];
		for (int i = 0; i < paths.length; i++) {
			File file = new File(paths[i]);
			urls[i] = file.toURI().toURL();
			URL jar = file.isDirectory() ? urls[i] : new URL("jar:" + urls[i] + "!/");
			try (InputStream in = new URL(jar, "plugin.yml").openStream()) {
				Map<String, Object> description = new Yaml().load(in);
				description.put("jar", jar);
				pending.add(description);
			}
		}
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		while (!pending.isEmpty()) {
			Map<String, Object> next = null;
			for (Map<String, Object> description : pending) {
				Object depend = description.get("depend");
				if (depend == null || plugins.keySet().containsAll((List<?>) depend)) {
					next = description;
					break;
				}
			}
			if (next == null) {
				for (Map<String, Object> description : pending) {
					out.println("Could not load " + description.get("name") + ": missing " + description.get("depend"));
				}
				return;
			}
			pending.remove(next);
			enable(next, loader);
		}
	}

	private void enable(Map<String, Object> description, ClassLoader loader) throws Exception {
		final String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Logger logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				out.println(record.getLevel() + " [" + name + "] " + record.getMessage());
			}
		};
		plugin.init(this, logger, new File(folder, "plugins/" + name), (URL) description.get("jar"));
		plugins.put(name, plugin);
		if (description.get("commands") != null) {
			for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
				commands.put(command.toString().toLowerCase(), plugin);
			}
		}
		plugin.onEnable();
	}

	/** Disables the plugins, the last enabled first. */
	public void stop() {
		List<JavaPlugin> enabled = new ArrayList<JavaPlugin>(plugins.values());
		Collections.reverse(enabled);
		for (JavaPlugin plugin : enabled) {
			plugin.onDisable();
		}
	}

	/** Carries out one typed line, then lets time move on. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].equals("join")) {
				join(words);
			} else if (words[0].equals("ping")) {
				ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
				callEvent(event);
				out.println("MOTD: " + event.getMotd());
			} else if (words[0].equals("look")) {
				StandInPlayer player = player(words[1]);
				out.println(player.getName() + " is at " + where(player.getLocation()));
				show(player.getName() + "'s inventory:", player.inventory);
				if (player.menu != null) {
					show(player.getName() + "'s open menu \"" + player.menu.title + "\":", player.menu);
				}
			} else if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else {
				act(player(words[0]), words);
			}
			for (long end = tick + TICKS_PER_LINE; tick < end;) {
				runTasks(++tick);
			}
		} catch (Exception e) {
			out.println("Error: " + e);
		}
	}

	private void join(String[] words) {
		Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
				Double.parseDouble(words[4]));
		StandInPlayer player = new StandInPlayer(this, words[1], location, Arrays.asList(words).subList(5, words.length));
		players.put(words[1].toLowerCase(), player);
		out.println(words[1] + " joined the game");
		callEvent(new PlayerJoinEvent(player));
	}

	private void act(final StandInPlayer player, String[] words) {
		String action = words[1];
		if (action.startsWith("/")) {
			command(player, words, 1);
		} else if (action.equals("hold")) {
			int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
			player.inventory.setItem(0, new ItemStack(Material.valueOf(words[2].toUpperCase()), amount));
		} else if (action.equals("use")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
		} else if (action.equals("click")) {
			if (player.menu == null) {
				throw new IllegalStateException(player.getName() + " has no menu open");
			}
			callEvent(new InventoryClickEvent(player, player.menu, Integer.parseInt(words[2])));
		} else if (action.equals("drop")) {
			final ItemStack hand = player.inventory.slots[0];
			if (hand == null) {
				return;
			}
			PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item() {
				public ItemStack getItemStack() {
					return hand;
				}
			});
			callEvent(event);
			if (!event.isCancelled()) {
				player.inventory.setItem(0, null);
				out.println(player.getName() + " dropped " + hand);
			}
		} else if (action.equals("respawn")) {
			callEvent(new PlayerRespawnEvent(player));
		} else if (action.equals("quit")) {
			players.remove(player.getName().toLowerCase());
			out.println(player.getName() + " left the game");
		} else {
			throw new IllegalArgumentException("Unknown action " + action);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		JavaPlugin plugin = commands.get(label.toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		plugin.onCommand(sender, new Command(label.toLowerCase()) {
		}, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	void show(String heading, Inv inventory) {
		out.println(heading);
		for (int slot = 0; slot < inventory.slots.length; slot++) {
			if (inventory.slots[slot] != null) {
				out.println("  " + slot + ": " + inventory.slots[slot]);
			}
		}
	}

	private static String where(Location location) {
		return location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ();
	}

	/** Hands the event to each matching handler, by priority; a cancelled event skips the ignoreCancelled ones. */
	void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Map.Entry<Listener, Method> handler : handlers) {
				Method method = handler.getValue();
				EventHandler annotation = method.getAnnotation(EventHandler.class);
				boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
				if (annotation.priority() != priority || !method.getParameterTypes()[0].isInstance(event)
						|| cancelled && annotation.ignoreCancelled()) {
					continue;
				}
				try {
					method.invoke(handler.getKey(), event);
				} catch (Exception e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler.getKey().getClass().getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
				}
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned and the parameter type is not checked, unlike Bukkit,
		// which also finds non-public handlers and requires an Event parameter.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	/** What HandlerList.unregisterAll hands on to. */
	public void unregisterAll(Listener listener) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getKey() == listener) {
				handlers.remove(handler);
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<Long, Runnable>(tick + Math.max(delay, 1), task));
		return ++taskCount;
	}

	private void runTasks(long now) {
		for (Map.Entry<Long, Runnable> task : new ArrayList<Map.Entry<Long, Runnable>>(tasks)) {
			if (task.getKey() <= now) {
				tasks.remove(task);
				task.getValue().run();
			}
		}
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		// An exact, case-blind name match, unlike Bukkit's getPlayer, which also matches a name
		// prefix.
		return players.get(name.toLowerCase());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<StandInPlayer>(players.values());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Any size is accepted here, unlike Bukkit, which requires a multiple of 9.
		return new Inv(size, title);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}
}
