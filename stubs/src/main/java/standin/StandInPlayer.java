// A player of the stand-in server: name, place, permissions, inventory and the menu it has open.
package standin;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final List<String> permissions;
	private Location location;
	final Inv inventory = new Inv(36, null);
	Inv menu;

	StandInPlayer(StandInServer server, String name, Location location, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Ops pass every check here, while in Bukkit a permission whose default is false is not
		// granted to ops.
		return isOp() || permissions.contains(permission);
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.slots[0] != null ? inventory.slots[0] : new ItemStack(Material.AIR, 0);
	}

	public InventoryView openInventory(Inventory inventory) {
		menu = (Inv) inventory;
		server.show("[" + name + "] opens menu \"" + menu.title + "\"", menu);
		return new InventoryView() {
		};
	}

	public void closeInventory() {
		if (menu != null) {
			server.out.println("[" + name + "] closes menu \"" + menu.title + "\"");
		}
		menu = null;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/**
	 * Does nothing here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
