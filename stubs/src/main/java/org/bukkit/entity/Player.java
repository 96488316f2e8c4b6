// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	void updateInventory();
}
