/*
 * Shows named icons in an inventory and turns a click on one of them into a call to the given
 * handler. The constructor registers the menu as a listener at once, and from then on it sees
 * every inventory click until a handler sets willDestroy. optionNames shares its indexes with the
 * inventory, so a click's raw slot finds the option name. The flags the handler sets on
 * OptionClickEvent decide whether the view closes a tick later and whether the menu stops
 * listening.
 */
package com.garnolix.dcljr.CloudEnchant;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class IconMenu implements Listener {

	private final String[] optionNames;
	private final Inventory inventory;
	private final OptionClickEventHandler handler;
	private final Plugin plugin;

	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin) {
		this.optionNames = new String[size];
		this.inventory = Bukkit.createInventory(null, size, name);
		this.handler = handler;
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void setOption(int position, ItemStack icon, String name) {
		ItemMeta im = icon.getItemMeta();
		im.setDisplayName(name);
		icon.setItemMeta(im);
		// A position outside 0 to size-1 throws here, after the icon's display name has already
		// been changed.
		optionNames[position] = name;
		inventory.setItem(position, icon);
	}

	public void open(Player player) {
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// Each menu sees every click on the server, so it must skip clicks in other inventories.
		if (!inventory.equals(event.getInventory())) {
			return;
		}
		// The click is cancelled before the slot check, so even a click on an empty slot moves no
		// items.
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot < 0 || slot >= optionNames.length || optionNames[slot] == null) {
			return;
		}
		final Player player = (Player) event.getWhoClicked();
		OptionClickEvent e = new OptionClickEvent(player, optionNames[slot]);
		handler.onOptionClick(e);
		if (e.willClose) {
			// closing the inventory inside its own click event is not safe: do it on the next tick
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					player.closeInventory();
				}
			}, 1L);
		}
		// After this call the menu receives no further clicks.
		if (e.willDestroy) {
			HandlerList.unregisterAll(this);
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		private final Player player;
		private final String name;
		/**
		 * By default a click closes the menu and the menu keeps listening.
		 */
		private boolean willClose = true;
		private boolean willDestroy = false;

		public OptionClickEvent(Player player, String name) {
			this.player = player;
			this.name = name;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean willClose) {
			this.willClose = willClose;
		}

		public void setWillDestroy(boolean willDestroy) {
			this.willDestroy = willDestroy;
		}
	}
}
