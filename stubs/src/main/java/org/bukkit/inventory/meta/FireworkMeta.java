// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect) throws IllegalArgumentException;
}
