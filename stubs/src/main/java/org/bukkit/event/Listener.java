// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.event;

public interface Listener {
}
