// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	World getWorld(String name);

	Player getPlayer(String name);

	Collection<? extends Player> getOnlinePlayers();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
