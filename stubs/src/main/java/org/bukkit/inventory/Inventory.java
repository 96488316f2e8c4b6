// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

	HashMap<Integer, ItemStack> removeItem(ItemStack... items) throws IllegalArgumentException;
}
