// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.event;

import org.bukkit.Bukkit;

import standin.StandInServer;

public class HandlerList {
	public static void unregisterAll(Listener listener) {
		((StandInServer) Bukkit.getServer()).unregisterAll(listener);
	}
}
