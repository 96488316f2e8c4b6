// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
	String getName();

	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
}
